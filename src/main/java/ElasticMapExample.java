/*
 * Binds a fresh Groovy Binding whose out is System.out into the static
 * ElasticMap.___GroovityScriptHelper before any document is handled, so ElasticMap.stream prints
 * to standard output. Each argument then goes through parse, ingest, store, print, delete and
 * print, and the statistics gathered over all arguments are printed last.
 */
import com.disney.groovity.stats.GroovityStatistics;
import com.disney.groovity.util.ScriptHelper;

import groovy.json.JsonSlurper;
import groovy.lang.Binding;

import java.util.Map;

/**
 * Does the host framework's part: hands ElasticMap its script helper, then stores and deletes
 * each document given as a JSON argument in Elasticsearch (system property elasticsearch.url).
 * Scripts are read from the folder named by the system property "scripts".
 */
public class ElasticMapExample {
    @SuppressWarnings("unchecked")
    public static void main(final String[] args) throws Exception {
        final Binding binding = new Binding();
        binding.setVariable("out", System.out);
        ElasticMap.___GroovityScriptHelper = new ScriptHelper(binding, System.getProperty("scripts", "."));
        for (final String json : args) {
            final ElasticMap doc = new ElasticMap();
            // A JSON array argument parses to a List and fails this cast with a
            // ClassCastException.
            doc.ingest((Map<String, Object>) new JsonSlurper().parseText(json));
            doc.store();
            ElasticMap.stream("stored " + doc.get_id() + ", version " + doc.get_version() + ", at " + doc.getPointer() + ": " + doc + "\n");
            doc.delete();
            ElasticMap.stream("deleted " + doc.get_id() + ", version " + doc.get_version() + "\n");
        }
        // totals[0] counts executions and totals[1] sums nanoseconds; integer division truncates,
        // so 2,500,999 ns prints as 2500 microseconds.
        GroovityStatistics.getExecutionStatistics().forEach((label, totals) ->
                ElasticMap.stream(label + ": " + totals[0] + " executions, " + totals[1] / 1000 + " microseconds\n"));
    }
}
