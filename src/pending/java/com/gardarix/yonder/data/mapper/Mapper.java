/*
 * Single-method contract that turns a source of type S into a result of type O.
 */
package com.gardarix.yonder.data.mapper;

public interface Mapper<S, O> {
    O map(S source);
}
