/*
 * A HashMap that also carries the behaviour of three Groovy traits, IsElasticDoc, Stored and
 * DataModel, by forwarding each trait method to that trait's static helper class through cached
 * call sites. The per-instance trait state (version, id, type, index and pointer) lives in private
 * fields that helper code reaches through the $get and $set accessors. Every constructor builds
 * the map, sets the metaclass, then runs the three traits' $init$ in the order IsElasticDoc,
 * Stored, DataModel. Trait super calls form a chain: IsElasticDoc's delete, store and storeFilters
 * fall to the Stored helper and its ingest falls to the DataModel helper, while Stored and
 * DataModel super calls go to a proxy target or to HashMap itself. Missing properties and methods,
 * and the static script functions, go to one shared script helper.
 */
import com.disney.groovity.compile.GatherStatistics;
import com.disney.groovity.compile.SkipStatistics;
import com.disney.groovity.data.Ingest;
import com.disney.groovity.data.Pointer;
import com.disney.groovity.data.Store;
import com.disney.groovity.doc.Arg;
import com.disney.groovity.model.Model;
import com.disney.groovity.model.ModelFilter;
import com.disney.groovity.stats.GroovityStatistics;
import com.disney.groovity.util.ScriptHelper;

import groovy.lang.Binding;
import groovy.lang.Closure;
import groovy.lang.GeneratedGroovyProxy;
import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.lang.Script;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.InvokerHelper;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;
import org.codehaus.groovy.transform.trait.Traits;

/**
 * The two FieldHelper interfaces oblige this class to expose the $get/$set accessor pairs further
 * down, which is how trait helper code outside this class reads and writes its private trait
 * fields.
 */
public class ElasticMap extends HashMap implements DataModel, Stored, IsElasticDoc, IsElasticDoc$Trait$FieldHelper, DataModel$Trait$FieldHelper, GroovyObject {
    /**
     * Shared by every instance. The static script functions and the missing-member methods
     * dereference it without a check, so it must be assigned from outside before any of them runs,
     * or they throw NullPointerException.
     */
    protected static ScriptHelper ___GroovityScriptHelper;
    /**
     * State kept for the IsElasticDoc trait. This class touches these four fields only through the
     * IsElasticDoc___*$get and $set methods, which the trait helper calls.
     */
    private Long IsElasticDoc___version;
    private String IsElasticDoc___id;
    private String IsElasticDoc___type;
    private String IsElasticDoc___index;
    /**
     * State kept for the DataModel trait, reached only through DataModel__pointer$get and $set.
     */
    private Pointer DataModel__pointer;
    /**
     * Filled lazily by $getStaticMetaClass the first time an instance whose class is exactly
     * ElasticMap asks for its metaclass, then reused.
     */
    private static /* synthetic */ ClassInfo $staticClassInfo;
    public static transient /* synthetic */ boolean __$stMC;
    /**
     * Transient, so it comes back null after Java deserialization; getMetaClass refills it on
     * first use rather than assuming the constructor value survives.
     */
    private transient /* synthetic */ MetaClass metaClass;

    static {
        // Runs once when the class loads, before any constructor, handing this class to each trait
        // helper's $static$init$ by reflection; the order matches the per-instance init order used
        // in the constructors.
        InvokerHelper.invokeStaticMethod(IsElasticDoc$Trait$Helper.class, "$static$init$", ElasticMap.class);
        InvokerHelper.invokeStaticMethod(Stored$Trait$Helper.class, "$static$init$", ElasticMap.class);
        InvokerHelper.invokeStaticMethod(DataModel$Trait$Helper.class, "$static$init$", ElasticMap.class);
    }

    /**
     * Capacity goes to HashMap first, so HashMap rejects a negative value with
     * IllegalArgumentException before any trait init runs.
     */
    public ElasticMap(final int initialCapacity) {
        super(initialCapacity);
        try {
            // This constructor uses call sites 0 to 2; the other constructors use 3 to 5, 6 to 8
            // and 9 to 11, and every one of those twelve slots names "$init$" in the call site
            // table.
            final CallSite[] sites = $getCallSiteArray();
            // The metaclass is set before the trait init calls so that any dynamic dispatch on
            // this during init already has a metaclass to go through.
            this.metaClass = this.$getStaticMetaClass();
            // Per-instance trait init in the order IsElasticDoc, Stored, DataModel; keep this
            // order the same in all four constructors.
            sites[0].call(IsElasticDoc$Trait$Helper.class, this);
            sites[1].call(Stored$Trait$Helper.class, this);
            sites[2].call(DataModel$Trait$Helper.class, this);
        } catch (Throwable t) {
            // rethrow$ never returns; the throw only marks that control ends here, and the
            // original Throwable, checked or not, reaches the caller unwrapped.
            throw rethrow$(t);
        }
    }

    /**
     * Empty map with HashMap's default sizing, then the same trait init sequence as the other
     * constructors.
     */
    public ElasticMap() {
        super();
        try {
            final CallSite[] sites = $getCallSiteArray();
            this.metaClass = this.$getStaticMetaClass();
            sites[3].call(IsElasticDoc$Trait$Helper.class, this);
            sites[4].call(Stored$Trait$Helper.class, this);
            sites[5].call(DataModel$Trait$Helper.class, this);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * HashMap copies the given entries before the try block, so the trait init calls see a map
     * that already holds them; a null argument throws NullPointerException from HashMap before any
     * trait init.
     */
    public ElasticMap(final Map<? extends Object, ? extends Object> map) {
        super(map);
        try {
            final CallSite[] sites = $getCallSiteArray();
            this.metaClass = this.$getStaticMetaClass();
            sites[6].call(IsElasticDoc$Trait$Helper.class, this);
            sites[7].call(Stored$Trait$Helper.class, this);
            sites[8].call(DataModel$Trait$Helper.class, this);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * HashMap checks both arguments first: a negative capacity, or a load factor that is zero,
     * negative or NaN, throws IllegalArgumentException before the trait init runs.
     */
    public ElasticMap(final int initialCapacity, final float loadFactor) {
        super(initialCapacity, loadFactor);
        try {
            final CallSite[] sites = $getCallSiteArray();
            this.metaClass = this.$getStaticMetaClass();
            sites[9].call(IsElasticDoc$Trait$Helper.class, this);
            sites[10].call(Stored$Trait$Helper.class, this);
            sites[11].call(DataModel$Trait$Helper.class, this);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Wraps the IsElasticDoc store in a statistics timing; the finally block keeps startExecution
     * and endExecution paired even when the helper throws.
     */
    @GatherStatistics
    public Store store() {
        GroovityStatistics.startExecution("/data/types/elasticsearch->ElasticMap.store()");
        try {
            // Calls the helper method directly rather than through a call site, so this path does
            // not consult the metaclass.
            return IsElasticDoc$Trait$Helper.store(this);
        }
        finally {
            GroovityStatistics.endExecution();
        }
    }

    /**
     * Same timing pattern as store: the label names this method, and endExecution runs whether or
     * not the helper's delete throws.
     */
    @GatherStatistics
    public void delete() {
        GroovityStatistics.startExecution("/data/types/elasticsearch->ElasticMap.delete()");
        try {
            IsElasticDoc$Trait$Helper.delete(this);
        }
        finally {
            GroovityStatistics.endExecution();
        }
    }

    /**
     * Groovy calls this for an unknown static property on this class; the lookup goes to the
     * shared script helper, not to this map's entries.
     */
    public static Object $static_propertyMissing(final String key) {
        return ElasticMap.___GroovityScriptHelper.staticPropertyMissing(key);
    }

    public static Object $static_methodMissing(final String name, final Object argList) {
        return ElasticMap.___GroovityScriptHelper.invokeMethod(name, argList);
    }

    /**
     * Instance-level unknown methods go to the same helper call as the static variant, so only the
     * name and arguments are passed on, not this map.
     */
    public Object methodMissing(final String name, final Object argList) throws Exception {
        return ElasticMap.___GroovityScriptHelper.invokeMethod(name, argList);
    }

    /**
     * An unknown property read goes to the shared helper; nothing is read from or stored in this
     * map's own entries here.
     */
    public Object propertyMissing(final String key) {
        return ElasticMap.___GroovityScriptHelper.getProperty(key);
    }

    /**
     * The write form of propertyMissing; the value goes to the shared helper, not into this map.
     */
    public void propertyMissing(final String key, final Object value) {
        ElasticMap.___GroovityScriptHelper.setProperty(key, value);
    }

    /**
     * The static methods from here down expose the shared script helper's binding, loading,
     * running, streaming and tag functions as static functions of this class.
     */
    public static Binding getBinding() {
        return ElasticMap.___GroovityScriptHelper.getBinding();
    }

    /**
     * load returns the Script for the path, while run returns whatever the helper's run yields;
     * both may throw the reflective checked exceptions declared here.
     */
    public static Script load(final String path) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return ElasticMap.___GroovityScriptHelper.load(path);
    }

    public static Object run(final String path) throws InstantiationException, IllegalAccessException, ClassNotFoundException, IOException {
        return ElasticMap.___GroovityScriptHelper.run(path);
    }

    public static void stream(final Object object) {
        ElasticMap.___GroovityScriptHelper.stream(object);
    }

    /**
     * Two overloads let a tag be invoked with or without an attribute map; both forward unchanged.
     */
    public static Object tag(final String name, final Map attributes, final Closure body) throws Exception {
        return ElasticMap.___GroovityScriptHelper.tag(name, attributes, body);
    }

    public static Object tag(final String name, final Closure body) throws Exception {
        return ElasticMap.___GroovityScriptHelper.tag(name, body);
    }

    /**
     * The super step of IsElasticDoc's delete goes to the Stored helper's static delete through
     * call site 12, so Stored sits directly beneath IsElasticDoc for this method.
     */
    public void IsElasticDoctrait$super$delete() {
        try {
            $getCallSiteArray()[12].callStatic(Stored$Trait$Helper.class, this);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    // Trait super calls go to the proxy target when wrapped in a Groovy proxy, otherwise to the superclass
    public void Storedtrait$super$delete() {
        try {
            // Sites 13 and 14 pair up: 14 fetches the proxy target and 13 calls
            // InvokerHelper.invokeMethod on it by name with an empty argument array.
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                sites[13].callStatic(InvokerHelper.class,
                        sites[14].call(this),
                        "delete", new Object[0]);
            } else {
                // Otherwise the name is resolved dynamically against HashMap through the
                // metaclass; whatever that lookup throws is rethrown unchecked by the catch below.
                ScriptBytecodeAdapter.invokeMethodOnSuper0(HashMap.class, this, "delete");
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * IsElasticDoc's super store goes to the Stored helper via site 15, and the untyped result is
     * cast to Store.
     */
    public Store IsElasticDoctrait$super$store() {
        try {
            return (Store) ScriptBytecodeAdapter.castToType($getCallSiteArray()[15]
                    .callStatic(Stored$Trait$Helper.class, this), Store.class);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Same proxy-or-superclass split as Storedtrait$super$delete, with the result from either
     * branch cast to Store.
     */
    public Store Storedtrait$super$store() {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                return (Store) ScriptBytecodeAdapter.castToType(sites[16].callStatic(InvokerHelper.class,
                        sites[17].call(this),
                        "store", new Object[0]), Store.class);
            }
            return (Store) ScriptBytecodeAdapter.castToType(
                    ScriptBytecodeAdapter.invokeMethodOnSuper0(HashMap.class, this, "store"), Store.class);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Bridge for IsElasticDoc's ingest(key, value). booleanUnbox applies Groovy truth to the
     * helper's result, so a null result becomes false.
     */
    @Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "(Ljava/lang/String;Ljava/lang/Object;)Z")
    public boolean ingest(@Arg(nullable = false, name = "key", info = "") String key,
            @Arg(nullable = false, name = "value", info = "") Object value) {
        try {
            return DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[18]
                    .call(IsElasticDoc$Trait$Helper.class, this, key, value));
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * For ingest(key, value) the super step skips Stored and goes to the DataModel helper via site
     * 19.
     */
    public boolean IsElasticDoctrait$super$ingest(String key, Object value) {
        try {
            return DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[19]
                    .callStatic(DataModel$Trait$Helper.class, this, key, value));
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Bottom of the ingest(key, value) chain: a proxy target gets the key and value by name,
     * otherwise the call resolves against HashMap.
     */
    public boolean DataModeltrait$super$ingest(String key, Object value) {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                return DefaultTypeTransformation.booleanUnbox(sites[20].callStatic(InvokerHelper.class,
                        sites[21].call(this),
                        "ingest", new Object[]{key, value}));
            }
            return DefaultTypeTransformation.booleanUnbox(ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this,
                    "ingest", new Object[]{key, value}));
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Bridge for IsElasticDoc's storeFilters; the list is passed through to the helper unchanged.
     */
    @Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "(Ljava/util/List;)V")
    public void storeFilters(@Arg(nullable = false, name = "filters", info = "") List<ModelFilter> filters) {
        try {
            $getCallSiteArray()[22].call(IsElasticDoc$Trait$Helper.class, this, filters);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * IsElasticDoc's super storeFilters goes to the Stored helper, the same ordering used for
     * delete and store.
     */
    public void IsElasticDoctrait$super$storeFilters(List<ModelFilter> filters) {
        try {
            $getCallSiteArray()[23].callStatic(Stored$Trait$Helper.class, this, filters);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * The list is wrapped in a one-element argument array for both the proxy and the superclass
     * dispatch.
     */
    public void Storedtrait$super$storeFilters(List<ModelFilter> filters) {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                sites[24].callStatic(InvokerHelper.class,
                        sites[25].call(this),
                        "storeFilters", new Object[]{filters});
            } else {
                ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this, "storeFilters", new Object[]{filters});
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Property-style accessor excluded from statistics. castToString keeps null as null and turns
     * any non-String result into its string form.
     */
    @SkipStatistics
    @Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "()Ljava/lang/String;")
    public String get_id() {
        try {
            return ShortTypeHandling.castToString($getCallSiteArray()[26].call(IsElasticDoc$Trait$Helper.class, this));
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Unlike store and delete, the super step for get_id goes straight to a proxy target or to
     * HashMap, with no intermediate trait helper.
     */
    public String IsElasticDoctrait$super$get_id() {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                return ShortTypeHandling.castToString(sites[27].callStatic(InvokerHelper.class,
                        sites[28].call(this),
                        "get_id", new Object[0]));
            }
            return ShortTypeHandling.castToString(ScriptBytecodeAdapter.invokeMethodOnSuper0(HashMap.class, this, "get_id"));
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Same shape as get_id: forwarded through site 29 and converted with castToString.
     */
    @SkipStatistics
    @Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "()Ljava/lang/String;")
    public String get_index() {
        try {
            return ShortTypeHandling.castToString($getCallSiteArray()[29].call(IsElasticDoc$Trait$Helper.class, this));
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Sites 30 and 31 form the proxy pair for get_index; otherwise the name resolves against
     * HashMap.
     */
    public String IsElasticDoctrait$super$get_index() {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                return ShortTypeHandling.castToString(sites[30].callStatic(InvokerHelper.class,
                        sites[31].call(this),
                        "get_index", new Object[0]));
            }
            return ShortTypeHandling.castToString(ScriptBytecodeAdapter.invokeMethodOnSuper0(HashMap.class, this, "get_index"));
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Forwards the new index to the IsElasticDoc helper, which is expected to record it through
     * IsElasticDoc___index$set.
     */
    @SkipStatistics
    @Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "(Ljava/lang/String;)V")
    public void set_index(String index) {
        try {
            $getCallSiteArray()[32].call(IsElasticDoc$Trait$Helper.class, this, index);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * The single argument travels as a one-element array in both branches.
     */
    public void IsElasticDoctrait$super$set_index(String index) {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                sites[33].callStatic(InvokerHelper.class,
                        sites[34].call(this),
                        "set_index", new Object[]{index});
            } else {
                ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this, "set_index", new Object[]{index});
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Takes a boxed Long, so null passes through to the helper as null.
     */
    @SkipStatistics
    @Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "(Ljava/lang/Long;)V")
    public void set_version(Long version) {
        try {
            $getCallSiteArray()[35].call(IsElasticDoc$Trait$Helper.class, this, version);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Proxy pair 36 and 37, or dynamic dispatch against HashMap with the version as the only
     * argument.
     */
    public void IsElasticDoctrait$super$set_version(Long version) {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                sites[36].callStatic(InvokerHelper.class,
                        sites[37].call(this),
                        "set_version", new Object[]{version});
            } else {
                ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this, "set_version", new Object[]{version});
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Forwarded through site 38 and converted with castToString like the other string getters.
     */
    @SkipStatistics
    @Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "()Ljava/lang/String;")
    public String get_type() {
        try {
            return ShortTypeHandling.castToString($getCallSiteArray()[38].call(IsElasticDoc$Trait$Helper.class, this));
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    public String IsElasticDoctrait$super$get_type() {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                return ShortTypeHandling.castToString(sites[39].callStatic(InvokerHelper.class,
                        sites[40].call(this),
                        "get_type", new Object[0]));
            }
            return ShortTypeHandling.castToString(ScriptBytecodeAdapter.invokeMethodOnSuper0(HashMap.class, this, "get_type"));
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * The helper's result is cast to Long with Groovy's castToType; a null result stays null.
     */
    @SkipStatistics
    @Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "()Ljava/lang/Long;")
    public Long get_version() {
        try {
            return (Long) ScriptBytecodeAdapter.castToType($getCallSiteArray()[41]
                    .call(IsElasticDoc$Trait$Helper.class, this), Long.class);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Proxy pair 42 and 43, with the result of either branch cast to Long.
     */
    public Long IsElasticDoctrait$super$get_version() {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                return (Long) ScriptBytecodeAdapter.castToType(sites[42].callStatic(InvokerHelper.class,
                        sites[43].call(this),
                        "get_version", new Object[0]), Long.class);
            }
            return (Long) ScriptBytecodeAdapter.castToType(
                    ScriptBytecodeAdapter.invokeMethodOnSuper0(HashMap.class, this, "get_version"), Long.class);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Forwards the type to the IsElasticDoc helper through site 44.
     */
    @SkipStatistics
    @Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "(Ljava/lang/String;)V")
    public void set_type(String type) {
        try {
            $getCallSiteArray()[44].call(IsElasticDoc$Trait$Helper.class, this, type);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Proxy pair 45 and 46; otherwise resolved against HashMap.
     */
    public void IsElasticDoctrait$super$set_type(String type) {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                sites[45].callStatic(InvokerHelper.class,
                        sites[46].call(this),
                        "set_type", new Object[]{type});
            } else {
                ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this, "set_type", new Object[]{type});
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Forwards the id to the IsElasticDoc helper through site 47.
     */
    @SkipStatistics
    @Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "(Ljava/lang/String;)V")
    public void set_id(String id) {
        try {
            $getCallSiteArray()[47].call(IsElasticDoc$Trait$Helper.class, this, id);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Proxy pair 48 and 49, the last of the IsElasticDoc super methods.
     */
    public void IsElasticDoctrait$super$set_id(String id) {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                sites[48].callStatic(InvokerHelper.class,
                        sites[49].call(this),
                        "set_id", new Object[]{id});
            } else {
                ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this, "set_id", new Object[]{id});
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Plain field reads used by trait helper code; no conversion or default is applied, so an
     * unset field reads as null.
     */
    public Long IsElasticDoc___version$get() {
        return this.IsElasticDoc___version;
    }

    public String IsElasticDoc___id$get() {
        return this.IsElasticDoc___id;
    }

    public String IsElasticDoc___type$get() {
        return this.IsElasticDoc___type;
    }

    public String IsElasticDoc___index$get() {
        return this.IsElasticDoc___index;
    }

    /**
     * Each $set returns the assigned value, so helper code can use the assignment as an
     * expression; for example IsElasticDoc___index$set("a") stores "a" and returns "a".
     */
    public String IsElasticDoc___index$set(final String value) {
        return this.IsElasticDoc___index = value;
    }

    public String IsElasticDoc___type$set(final String value) {
        return this.IsElasticDoc___type = value;
    }

    public String IsElasticDoc___id$set(final String value) {
        return this.IsElasticDoc___id = value;
    }

    public Long IsElasticDoc___version$set(final Long value) {
        return this.IsElasticDoc___version = value;
    }

    /**
     * Bridge for Stored's offerChange; both arguments go to the Stored helper through site 50.
     */
    @Traits.TraitBridge(traitClass = Stored.class, desc = "(Lcom/disney/groovity/data/Pointer;Ljava/lang/String;)V")
    public void offerChange(@Arg(nullable = false, name = "pointer", info = "") Pointer pointer,
            @Arg(nullable = false, name = "change", info = "") String change) {
        try {
            $getCallSiteArray()[50].call(Stored$Trait$Helper.class, this, pointer, change);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Proxy pair 51 and 52 with both arguments in a two-element array; otherwise resolved against
     * HashMap.
     */
    public void Storedtrait$super$offerChange(Pointer pointer, String change) {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                sites[51].callStatic(InvokerHelper.class,
                        sites[52].call(this),
                        "offerChange", new Object[]{pointer, change});
            } else {
                ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this, "offerChange", new Object[]{pointer, change});
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Bridge for Stored's preStore, passing the earlier model to the helper via site 53.
     */
    @Traits.TraitBridge(traitClass = Stored.class, desc = "(Lcom/disney/groovity/model/Model;)V")
    public void preStore(@Arg(nullable = false, name = "old", info = "") Model old) {
        try {
            $getCallSiteArray()[53].call(Stored$Trait$Helper.class, this, old);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Proxy pair 54 and 55, or dispatch against HashMap.
     */
    public void Storedtrait$super$preStore(Model old) {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                sites[54].callStatic(InvokerHelper.class,
                        sites[55].call(this),
                        "preStore", new Object[]{old});
            } else {
                ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this, "preStore", new Object[]{old});
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Replaces HashMap's toString with the DataModel helper's version, so printing this map goes
     * through trait code; super$2$toString still reaches HashMap's own form.
     */
    @Override
    @SkipStatistics
    @Traits.TraitBridge(traitClass = DataModel.class, desc = "()Ljava/lang/String;")
    public String toString() {
        try {
            return ShortTypeHandling.castToString($getCallSiteArray()[56].call(DataModel$Trait$Helper.class, this));
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * When this is not a proxy the call resolves against HashMap, giving the usual {key=value}
     * form of a Java map.
     */
    public String DataModeltrait$super$toString() {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                return ShortTypeHandling.castToString(sites[57].callStatic(InvokerHelper.class,
                        sites[58].call(this),
                        "toString", new Object[0]));
            }
            return ShortTypeHandling.castToString(ScriptBytecodeAdapter.invokeMethodOnSuper0(HashMap.class, this, "toString"));
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Forwarded to the DataModel helper through site 59 and cast to Pointer; a null result stays
     * null.
     */
    @SkipStatistics
    @Traits.TraitBridge(traitClass = DataModel.class, desc = "()Lcom/disney/groovity/data/Pointer;")
    public Pointer getPointer() {
        try {
            return (Pointer) ScriptBytecodeAdapter.castToType($getCallSiteArray()[59]
                    .call(DataModel$Trait$Helper.class, this), Pointer.class);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Proxy pair 60 and 61, with the result cast to Pointer.
     */
    public Pointer DataModeltrait$super$getPointer() {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                return (Pointer) ScriptBytecodeAdapter.castToType(sites[60].callStatic(InvokerHelper.class,
                        sites[61].call(this),
                        "getPointer", new Object[0]), Pointer.class);
            }
            return (Pointer) ScriptBytecodeAdapter.castToType(
                    ScriptBytecodeAdapter.invokeMethodOnSuper0(HashMap.class, this, "getPointer"), Pointer.class);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * One of three ingest overloads; this one takes a Model and returns an Ingest from the
     * DataModel helper.
     */
    @Traits.TraitBridge(traitClass = DataModel.class, desc = "(Lcom/disney/groovity/model/Model;)Lcom/disney/groovity/data/Ingest;")
    public Ingest ingest(@Arg(nullable = false, name = "data", info = "") Model data) {
        try {
            return (Ingest) ScriptBytecodeAdapter.castToType($getCallSiteArray()[62]
                    .call(DataModel$Trait$Helper.class, this, data), Ingest.class);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Proxy pair 63 and 64, otherwise dispatch against HashMap; the result is cast to Ingest.
     */
    public Ingest DataModeltrait$super$ingest(Model data) {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                return (Ingest) ScriptBytecodeAdapter.castToType(sites[63].callStatic(InvokerHelper.class,
                        sites[64].call(this),
                        "ingest", new Object[]{data}), Ingest.class);
            }
            return (Ingest) ScriptBytecodeAdapter.castToType(ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this,
                    "ingest", new Object[]{data}), Ingest.class);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * The Map overload also goes to the DataModel helper, through its own site 65; Groovy picks
     * between the overloads by the runtime argument type.
     */
    @Traits.TraitBridge(traitClass = DataModel.class, desc = "(Ljava/util/Map;)Lcom/disney/groovity/data/Ingest;")
    public Ingest ingest(@Arg(nullable = false, name = "data", info = "") Map<String, Object> data) {
        try {
            return (Ingest) ScriptBytecodeAdapter.castToType($getCallSiteArray()[65]
                    .call(DataModel$Trait$Helper.class, this, data), Ingest.class);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Proxy pair 66 and 67, with the result cast to Ingest.
     */
    public Ingest DataModeltrait$super$ingest(Map<String, Object> data) {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                return (Ingest) ScriptBytecodeAdapter.castToType(sites[66].callStatic(InvokerHelper.class,
                        sites[67].call(this),
                        "ingest", new Object[]{data}), Ingest.class);
            }
            return (Ingest) ScriptBytecodeAdapter.castToType(ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this,
                    "ingest", new Object[]{data}), Ingest.class);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Forwards the pointer to the DataModel helper through site 68.
     */
    @SkipStatistics
    @Traits.TraitBridge(traitClass = DataModel.class, desc = "(Lcom/disney/groovity/data/Pointer;)V")
    public void setPointer(Pointer pointer) {
        try {
            $getCallSiteArray()[68].call(DataModel$Trait$Helper.class, this, pointer);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Proxy pair 69 and 70, the last call sites in the table.
     */
    public void DataModeltrait$super$setPointer(Pointer pointer) {
        try {
            final CallSite[] sites = $getCallSiteArray();
            if (this instanceof GeneratedGroovyProxy) {
                sites[69].callStatic(InvokerHelper.class,
                        sites[70].call(this),
                        "setPointer", new Object[]{pointer});
            } else {
                ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this, "setPointer", new Object[]{pointer});
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Accessor pair for the DataModel pointer field, same contract as the IsElasticDoc accessors:
     * the raw read, and a write that returns the assigned value.
     */
    public Pointer DataModel__pointer$get() {
        return this.DataModel__pointer;
    }

    public Pointer DataModel__pointer$set(final Pointer value) {
        return this.DataModel__pointer = value;
    }

    /**
     * A subclass instance gets a metaclass built for its own class by initMetaClass, so it never
     * shares ElasticMap's cached ClassInfo.
     */
    protected /* synthetic */ MetaClass $getStaticMetaClass() {
        if (!this.getClass().equals(ElasticMap.class)) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = ElasticMap.$staticClassInfo;
        // Lazy fill of the shared ClassInfo; once set, later calls skip getClassInfo and return
        // its metaclass.
        if (info == null) {
            info = (ElasticMap.$staticClassInfo = ClassInfo.getClassInfo(this.getClass()));
        }
        return info.getMetaClass();
    }

    /**
     * Returns the instance metaclass, recomputing it from the class when the field is null, such
     * as after setMetaClass(null) or deserialization.
     */
    public MetaClass getMetaClass() {
        final MetaClass metaClass = this.metaClass;
        if (metaClass != null) {
            return metaClass;
        }
        return this.metaClass = this.$getStaticMetaClass();
    }

    /**
     * Accepts null; the next getMetaClass then falls back to the class metaclass.
     */
    public void setMetaClass(final MetaClass metaClass) {
        this.metaClass = metaClass;
    }

    /**
     * The GroovyObject entry points all route through getMetaClass, so a metaclass replaced with
     * setMetaClass changes how later dynamic calls, reads and writes resolve.
     */
    public Object invokeMethod(final String name, final Object args) {
        return this.getMetaClass().invokeMethod(this, name, args);
    }

    public Object getProperty(final String propertyName) {
        return this.getMetaClass().getProperty(this, propertyName);
    }

    public void setProperty(final String propertyName, final Object newValue) {
        this.getMetaClass().setProperty(this, propertyName, newValue);
    }

    /**
     * Gives dynamic dispatch a way to reach HashMap's toString, which the override above hides.
     */
    public String super$2$toString() {
        return super.toString();
    }

    /**
     * Maps each call site index to the method name it dispatches; the indices used in the methods
     * above must match these slots, for example 12 is delete and 13 and 14 are invokeMethod and
     * getProxyTarget.
     */
    private static /* synthetic */ void $createCallSiteArray_1(final String[] array) {
        array[0] = "$init$";
        array[1] = "$init$";
        array[2] = "$init$";
        array[3] = "$init$";
        array[4] = "$init$";
        array[5] = "$init$";
        array[6] = "$init$";
        array[7] = "$init$";
        array[8] = "$init$";
        array[9] = "$init$";
        array[10] = "$init$";
        array[11] = "$init$";
        array[12] = "delete";
        array[13] = "invokeMethod";
        array[14] = "getProxyTarget";
        array[15] = "store";
        array[16] = "invokeMethod";
        array[17] = "getProxyTarget";
        array[18] = "ingest";
        array[19] = "ingest";
        array[20] = "invokeMethod";
        array[21] = "getProxyTarget";
        array[22] = "storeFilters";
        array[23] = "storeFilters";
        array[24] = "invokeMethod";
        array[25] = "getProxyTarget";
        array[26] = "get_id";
        array[27] = "invokeMethod";
        array[28] = "getProxyTarget";
        array[29] = "get_index";
        array[30] = "invokeMethod";
        array[31] = "getProxyTarget";
        array[32] = "set_index";
        array[33] = "invokeMethod";
        array[34] = "getProxyTarget";
        array[35] = "set_version";
        array[36] = "invokeMethod";
        array[37] = "getProxyTarget";
        array[38] = "get_type";
        array[39] = "invokeMethod";
        array[40] = "getProxyTarget";
        array[41] = "get_version";
        array[42] = "invokeMethod";
        array[43] = "getProxyTarget";
        array[44] = "set_type";
        array[45] = "invokeMethod";
        array[46] = "getProxyTarget";
        array[47] = "set_id";
        array[48] = "invokeMethod";
        array[49] = "getProxyTarget";
        array[50] = "offerChange";
        array[51] = "invokeMethod";
        array[52] = "getProxyTarget";
        array[53] = "preStore";
        array[54] = "invokeMethod";
        array[55] = "getProxyTarget";
        array[56] = "toString";
        array[57] = "invokeMethod";
        array[58] = "getProxyTarget";
        array[59] = "getPointer";
        array[60] = "invokeMethod";
        array[61] = "getProxyTarget";
        array[62] = "ingest";
        array[63] = "invokeMethod";
        array[64] = "getProxyTarget";
        array[65] = "ingest";
        array[66] = "invokeMethod";
        array[67] = "getProxyTarget";
        array[68] = "setPointer";
        array[69] = "invokeMethod";
        array[70] = "getProxyTarget";
    }

    private static /* synthetic */ CallSiteArray $createCallSiteArray() {
        // 71 slots cover indices 0 to 70; adding a call site means adding a slot here and an entry
        // in the table.
        final String[] array = new String[71];
        $createCallSiteArray_1(array);
        return new CallSiteArray(ElasticMap.class, array);
    }

    /**
     * Builds the call site array on first use and whenever the garbage collector has cleared the
     * soft reference, so the array can be rebuilt any number of times.
     */
    private static /* synthetic */ CallSite[] $getCallSiteArray() {
        CallSiteArray array;
        // The assignment inside the condition runs only when the reference exists, so array is
        // always set before the return below.
        if (ElasticMap.$callSiteArray == null || (array = (CallSiteArray) ElasticMap.$callSiteArray.get()) == null) {
            array = $createCallSiteArray();
            ElasticMap.$callSiteArray = new SoftReference(array);
        }
        return array.array;
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it throws no ClassCastException; the Throwable
        // leaves as is, and the RuntimeException return type lets callers write throw rethrow$(t).
        throw (T) thrown;
    }

    /**
     * Held softly so the call site array can be reclaimed under memory pressure; $getCallSiteArray
     * replaces it when cleared.
     */
    private static /* synthetic */ SoftReference $callSiteArray;
}
