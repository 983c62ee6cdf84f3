import com.disney.groovity.data.Pointer
import com.disney.groovity.data.Store
import com.disney.groovity.model.Model
import com.disney.groovity.model.ModelFilter

/**
 * The store protocol. A model overrides the hooks: storeFilters to leave entries out of what is
 * stored, preStore to see the stored version before it is replaced, offerChange to hear of each
 * store and delete.
 */
trait Stored implements Store {
    Store store() {
        offerChange(getPointer(), 'store')
        this
    }

    void delete() {
        offerChange(getPointer(), 'delete')
    }

    void storeFilters(List<ModelFilter> filters) {
    }

    void preStore(Model old) {
    }

    void offerChange(Pointer pointer, String change) {
    }
}
