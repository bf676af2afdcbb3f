package com.gardarix.yonder.data.repository.home
