import com.disney.groovity.data.Ingest
import com.disney.groovity.data.Pointer
import com.disney.groovity.model.Model
import groovy.json.JsonOutput

/**
 * A model whose data are the entries of the map that implements it, and a pointer to where the
 * data live.
 */
trait DataModel implements Model, Ingest {
    Pointer pointer

    boolean ingest(String key, Object value) {
        put(key, value)
        true
    }

    /** Each entry goes through ingest(key, value), so that a trait later in the chain sees every key. */
    Ingest ingest(Map<String, Object> data) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            ingest(entry.key, entry.value)
        }
        this
    }

    Ingest ingest(Model data) {
        // A copy, because a model that is also a map would otherwise come back here
        ingest(new LinkedHashMap<String, Object>((Map) data))
    }

    String toString() {
        JsonOutput.toJson((Map) this)
    }
}
