package com.gardarix.yonder.feature.common.pipeline

import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput

/**
 * The data a [StatePipeline] hands from pipe to pipe: the domain's pipeline input.
 */
typealias PipeData = PipeInput
