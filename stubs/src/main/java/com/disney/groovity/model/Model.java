// Stand-in for the host framework's Model: the type of a data model.
package com.disney.groovity.model;

public interface Model {
}
