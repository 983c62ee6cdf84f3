import com.disney.groovity.data.Pointer
import com.disney.groovity.data.Store
import com.disney.groovity.model.Model
import com.disney.groovity.model.ModelFilter
import groovy.json.JsonOutput
import groovy.json.JsonSlurper
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/**
 * One Elasticsearch document, at <elasticsearch.url>/<_index>/<_type>/<_id>. Its metadata live in
 * the properties below, its source in the map's entries.
 */
trait IsElasticDoc extends Stored {
    String _index
    String _type
    String _id
    Long _version

    /** Metadata set the properties and _source is ingested as the entries, so a search hit or a GET answer ingests whole. */
    boolean ingest(String key, Object value) {
        switch (key) {
            case '_index': _index = value as String; return true
            case '_type': _type = value as String; return true
            case '_id': _id = value as String; return true
            case '_version': _version = value as Long; return true
            case '_source': ingest((Map<String, Object>) value); return true
            default: return super.ingest(key, value)
        }
    }

    /** Elasticsearch refuses metadata fields inside a document. */
    void storeFilters(List<ModelFilter> filters) {
        super.storeFilters(filters)
        filters.add({ String key, Object value -> !(key in ['_index', '_type', '_id', '_version']) } as ModelFilter)
    }

    Store store() {
        Map stored = _id == null ? null : send('GET', "/$_index/$_type/$_id", null)
        if (stored != null) {
            Model old = getClass().getDeclaredConstructor().newInstance()
            old.ingest(stored.subMap(['_index', '_type', '_id', '_version', '_source']))
            preStore(old)
        }
        List<ModelFilter> filters = []
        storeFilters(filters)
        Map<String, Object> body = [:]
        for (Map.Entry entry : entrySet()) {
            if (filters.every { it.accept((String) entry.key, entry.value) }) {
                body.put((String) entry.key, entry.value)
            }
        }
        Map answer = _id == null ? send('POST', "/$_index/$_type", body) : send('PUT', "/$_index/$_type/$_id", body)
        _id = answer._id as String
        _version = answer._version as Long
        setPointer(new Pointer('elasticsearch', "$_index/$_type/$_id"))
        super.store()
    }

    void delete() {
        Map answer = send('DELETE', "/$_index/$_type/$_id", null)
        _version = answer._version as Long
        super.delete()
    }

    /** The answer as a map; null for the 404 of a GET; an IOException for any other status of 400 or more. */
    private Map send(String method, String path, Map body) {
        HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty('elasticsearch.url', 'http://localhost:9200') + path))
                .header('Content-Type', 'application/json')
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(JsonOutput.toJson(body)))
                .build()
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString())
        if (method == 'GET' && response.statusCode() == 404) {
            return null
        }
        if (response.statusCode() >= 400) {
            throw new IOException("Elasticsearch answered $method $path with ${response.statusCode()}: ${response.body()}")
        }
        (Map) new JsonSlurper().parseText(response.body())
    }
}
