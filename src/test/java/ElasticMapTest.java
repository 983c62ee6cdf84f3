/*
 * Runs ElasticMap against an in-memory ElasticsearchStandIn that is started once on a free port,
 * and whose URL reaches ElasticMap through the elasticsearch.url system property. The tests check
 * the Elasticsearch round trips, the hooks a subclass overrides, and the static bridge to a Groovy
 * script environment. ElasticMap.___GroovityScriptHelper and the statistics are static and shared
 * by all tests. So each test that sets the helper puts null back in a finally block, and the
 * statistics test compares against counts taken beforehand.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.disney.groovity.data.Pointer;
import com.disney.groovity.model.Model;
import com.disney.groovity.model.ModelFilter;
import com.disney.groovity.stats.GroovityStatistics;
import com.disney.groovity.util.ScriptHelper;

import groovy.json.JsonSlurper;
import groovy.lang.Binding;
import groovy.lang.Closure;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringWriter;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ElasticMapTest {
    private static ElasticsearchStandIn server;
    private static String url;

    @BeforeAll
    static void startServer() throws IOException {
        server = new ElasticsearchStandIn(0);
        url = "http://localhost:" + server.getPort();
        System.setProperty("elasticsearch.url", url);
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }

    /**
     * The document has no _id, so store lets the server choose one; ElasticsearchStandIn hands out
     * sequential numbers.
     */
    private static ElasticMap book(final String title) {
        final ElasticMap doc = new ElasticMap();
        doc.ingest(Map.of("_index", "books", "_type", "book", "title", title));
        return doc;
    }

    @Test
    void ingestsAHit() {
        final ElasticMap doc = new ElasticMap();
        // The map is shaped like a search hit, with metadata keys next to _source; the int version
        // 3 comes back as the long 3L.
        doc.ingest(Map.of("_index", "books", "_type", "book", "_id", "dune", "_version", 3, "_source", Map.of("title", "Dune")));
        assertEquals(List.of("books", "book", "dune", 3L), List.of(doc.get_index(), doc.get_type(), doc.get_id(), doc.get_version()));
        // toString renders only the source as JSON, without the metadata.
        assertEquals("{\"title\":\"Dune\"}", doc.toString());
        assertThrows(NumberFormatException.class, () -> doc.ingest("_version", "three"));
    }

    @Test
    void storesNewThenUpdates() throws IOException {
        final ElasticMap doc = book("Dune");
        // The locally set version 7 is replaced by the server's answer, which is 1 for a newly
        // created document.
        doc.put("_version", 7);
        doc.store();
        assertNotNull(doc.get_id());
        assertEquals(1L, doc.get_version());
        assertEquals("elasticsearch:books/book/" + doc.get_id(), doc.getPointer().toString());
        doc.put("year", 1965);
        doc.store();
        assertEquals(2L, doc.get_version());
        // The raw GET shows that _source holds only title and year, so the _version put above was
        // not sent as a field.
        final Map<?, ?> stored = (Map<?, ?>) new JsonSlurper().parse(new URL(url + "/books/book/" + doc.get_id()));
        assertEquals(Map.of("title", "Dune", "year", 1965), stored.get("_source"));
    }

    @Test
    void deletesOnce() {
        final ElasticMap doc = book("Emma");
        doc.store();
        doc.delete();
        assertEquals(2L, doc.get_version());
        // The second delete gets a 404 with result not_found, and ElasticMap raises it as an
        // IOException whose message carries both.
        final IOException failure = assertThrows(IOException.class, doc::delete);
        assertTrue(failure.getMessage().contains("404") && failure.getMessage().contains("not_found"), failure.getMessage());
    }

    public static class AuditedBook extends ElasticMap {
        final List<String> events = new ArrayList<>();

        @Override
        public void preStore(final Model old) {
            events.add("preStore " + ((ElasticMap) old).get_version() + " " + old);
        }

        @Override
        public void offerChange(final Pointer pointer, final String change) {
            events.add(change + " " + pointer);
        }

        @Override
        public void storeFilters(final List<ModelFilter> filters) {
            super.storeFilters(filters);
            // super runs first so the inherited filters stay, and the added filter then keeps the
            // draft entry out of what is stored.
            filters.add((key, value) -> !key.equals("draft"));
        }
    }

    @Test
    void modelSeesItsHooks() {
        final AuditedBook doc = new AuditedBook();
        doc.ingest(Map.of("_index", "books", "_type", "book", "_id", "kim", "title", "Kim", "draft", true));
        doc.store();
        doc.store();
        doc.delete();
        final String at = "elasticsearch:books/book/kim";
        // preStore appears only before the second store, with version 1 and a printed source that
        // lacks draft. The first store offers its change without it.
        assertEquals(List.of("store " + at, "preStore 1 {\"title\":\"Kim\"}", "store " + at, "delete " + at), doc.events);
    }

    private static List<Long> executions() {
        final Map<String, long[]> statistics = GroovityStatistics.getExecutionStatistics();
        // A label missing from the statistics defaults to a one-element zero array, so a
        // first-ever run counts from 0.
        return List.of(statistics.getOrDefault("/data/types/elasticsearch->ElasticMap.store()", new long[1])[0],
                statistics.getOrDefault("/data/types/elasticsearch->ElasticMap.delete()", new long[1])[0]);
    }

    @Test
    void exampleIsCountedInStatistics() throws Exception {
        final List<Long> before = executions();
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out must be swapped before main runs, because main binds out to whatever
        // System.out is at that moment.
        System.setOut(new PrintStream(printed, true));
        try {
            ElasticMapExample.main(new String[]{"{\"_index\":\"books\",\"_type\":\"book\",\"title\":\"Nana\"}"});
        } finally {
            System.setOut(out);
            ElasticMap.___GroovityScriptHelper = null;
        }
        // (?s) lets .* span the statistics lines. The backreference \1 demands the same numeric id
        // in the pointer and in the deleted line.
        assertTrue(printed.toString().matches("(?s)stored (\\d+), version 1, at elasticsearch:books/book/\\1: \\{\"title\":\"Nana\"}\n"
                + "deleted \\1, version 2\n.*ElasticMap.store\\(\\): \\d+ executions.*"), printed.toString());
        assertEquals(List.of(before.get(0) + 1, before.get(1) + 1), executions());
    }

    @Test
    void reachesTheScriptEnvironment(@TempDir final Path scripts) throws Exception {
        // With no helper set, getBinding throws a NullPointerException, so this test relies on
        // every other test resetting the field.
        assertThrows(NullPointerException.class, ElasticMap::getBinding);
        // Assigning undeclared names puts the closures into the Binding, and 'ready', the last
        // expression, is what run returns.
        Files.writeString(scripts.resolve("tags.groovy"), "bold = { attrs, body -> '<b' + (attrs.id ? ' id=' + attrs.id : '') + '>' + body() + '</b>' }\n"
                + "shout = { String text -> text.toUpperCase() }\n"
                + "title = { 'Dune' }\n"
                + "'ready'\n");
        final Binding binding = new Binding();
        final StringWriter out = new StringWriter();
        binding.setVariable("out", out);
        ElasticMap.___GroovityScriptHelper = new ScriptHelper(binding, scripts.toString());
        try {
            // A leading slash is accepted: "/tags" and "tags" name the same script.
            assertEquals("ready", ElasticMap.run("/tags"));
            assertSame(binding, ElasticMap.load("tags").getBinding());
            assertSame(binding, ElasticMap.getBinding());
            // title is read from the binding because running the script placed it there.
            final Closure<?> title = (Closure<?>) binding.getVariable("title");
            // The attrs map gives the id attribute; the two-argument tag below passes an empty
            // map, so no id is written.
            assertEquals("<b id=t>Dune</b>", ElasticMap.tag("bold", Map.of("id", "t"), title));
            assertEquals("<b>Dune</b>", ElasticMap.tag("bold", title));
            // An instance call of an unknown name resolves to the closure of that name in the
            // binding.
            assertEquals("DUNE", new ElasticMap().invokeMethod("shout", new Object[]{"dune"}));
            ElasticMap.stream("streamed");
            assertEquals("streamed", out.toString());
            // A script that does not exist surfaces as a ClassNotFoundException.
            assertThrows(ClassNotFoundException.class, () -> ElasticMap.load("missing"));
        } finally {
            ElasticMap.___GroovityScriptHelper = null;
        }
    }
}
