// Stand-in for the host framework's Store: a model that stores itself and deletes itself.
package com.disney.groovity.data;

public interface Store {
    Store store();

    void delete();
}
