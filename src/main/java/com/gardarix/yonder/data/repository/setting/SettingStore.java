package com.gardarix.yonder.data.repository.setting;

public final class SettingStore {
}
