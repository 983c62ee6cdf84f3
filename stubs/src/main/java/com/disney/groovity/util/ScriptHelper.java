// Stand-in for the host framework's script environment: a Binding and a folder of .groovy scripts.
package com.disney.groovity.util;

import groovy.lang.Binding;
import groovy.lang.Closure;
import groovy.lang.Script;
import groovy.util.GroovyScriptEngine;
import groovy.util.ResourceException;
import groovy.util.ScriptException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.Map;
import org.codehaus.groovy.runtime.InvokerHelper;

public class ScriptHelper {
    private final Binding binding;
    private final GroovyScriptEngine engine;

    public ScriptHelper(Binding binding, String scriptsFolder) throws IOException {
        this.binding = binding;
        this.engine = new GroovyScriptEngine(scriptsFolder);
    }

    /** The script at path (under the scripts folder, ".groovy" left off), bound to the binding. */
    public Script load(String path) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        try {
            return InvokerHelper.createScript(engine.loadScriptByName(path.replaceFirst("^/", "") + ".groovy"), binding);
        } catch (ResourceException | ScriptException e) {
            throw new ClassNotFoundException(path, e);
        }
    }

    public Object run(String path) throws InstantiationException, IllegalAccessException, ClassNotFoundException, IOException {
        return load(path).run();
    }

    public void stream(Object object) {
        try {
            ((Appendable) binding.getVariable("out")).append(String.valueOf(object));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Object tag(String name, Map attributes, Closure body) throws Exception {
        return ((Closure) binding.getVariable(name)).call(attributes, body);
    }

    public Object tag(String name, Closure body) throws Exception {
        return tag(name, Collections.emptyMap(), body);
    }

    public Object invokeMethod(String name, Object args) {
        return ((Closure) binding.getVariable(name)).call(InvokerHelper.asArray(args));
    }

    public Object getProperty(String name) {
        return binding.getVariable(name);
    }

    public Object staticPropertyMissing(String name) {
        return getProperty(name);
    }

    public void setProperty(String name, Object value) {
        binding.setVariable(name, value);
    }

    public Binding getBinding() {
        return binding;
    }
}
