/*
 * A pipe cancellation signal that carries the given pipe data.
 */
package com.gardarix.yonder.feature.common.pipeline

class ConfigurationChangedCancelException(data: PipeData) : StatePipe.PipeCancelException(data)
