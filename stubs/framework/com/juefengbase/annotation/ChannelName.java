/*
 * Stand-in for the game's channel framework (com.juefengbase), which no registry serves:
 * the annotation that names a channel plug-in.
 */
package com.juefengbase.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ChannelName {
    String name();
}
