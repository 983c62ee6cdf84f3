// Stand-in for the host framework's Ingest: a model that takes in data.
package com.disney.groovity.data;

import java.util.Map;

public interface Ingest {
    Ingest ingest(Map<String, Object> data);
}
