// Stand-in for the host framework's Pointer: where a model's data lives, a type and an id.
package com.disney.groovity.data;

public class Pointer {
    private final String type;
    private final String id;

    public Pointer(String type, String id) {
        this.type = type;
        this.id = id;
    }

    @Override
    public String toString() {
        return type + ":" + id;
    }
}
