package com.gardarix.yonder.feature.titledetail
