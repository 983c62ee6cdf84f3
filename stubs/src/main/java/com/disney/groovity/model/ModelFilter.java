// Stand-in for the host framework's ModelFilter: decides whether one entry of a model is stored.
package com.disney.groovity.model;

@FunctionalInterface
public interface ModelFilter {
    boolean accept(String key, Object value);
}
