package pipes

import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe

/** Four pipes built together, in the order the caller reads them back by position. */
class PipeGroup(
    val first: Pipe<*, *>,
    val second: Pipe<*, *>,
    val third: Pipe<*, *>,
    val fourth: Pipe<*, *>,
)
