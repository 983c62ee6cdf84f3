// Stand-in for the host framework's annotation: marks a method whose executions are timed.
package com.disney.groovity.compile;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GatherStatistics {
}
