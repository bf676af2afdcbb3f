/*
 * Before each test, the runner resets, by reflection, static singletons that a previous test's
 * application left behind: WorkManager, androidx.startup, the AppsFlyer SDK object, the app's
 * DataStore delegates and PromotionPreferences' store map. It also switches on content provider
 * installation in the sandbox's test environment. Every class it touches is loaded through the
 * sandbox's class loader, so the fields it changes are the copies the app under test uses. Only
 * then does it hand over to Robolectric's own beforeTest. It also wraps the class loader
 * configuration so that the classes named in AppClassesConfig are loaded by the sandbox.
 */
package com.gardarix.yonder

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.MethodRef
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric's runner doing the rest of the system's part of a process start: the content providers
 * the manifest declares (androidx.startup's InitializationProvider with the app's initializers,
 * Firebase's) are installed before the application's onCreate, as on a device; and, as in a new
 * process, there is no WorkManager, androidx.startup or DataStore state left from the application of an earlier test.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // The cast assumes Robolectric gave an AndroidSandbox; any other sandbox type fails here
        // with a ClassCastException.
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // The lookup uses javaPrimitiveType, so it matches a setter taking a primitive boolean,
        // not java.lang.Boolean.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        val workManager = sandbox.robolectricClassLoader.loadClass("androidx.work.impl.WorkManagerImpl")
        // Both static holders are nulled, so neither still points at a WorkManager built for an
        // earlier test's application.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { workManager.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        val appInitializer = sandbox.robolectricClassLoader.loadClass("androidx.startup.AppInitializer")
        appInitializer.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // AppsFlyer's SDK object (which keeps the first app's conversion listener) is a new one, as in a new process.
        val appsFlyer = sandbox.robolectricClassLoader.loadClass("com.appsflyer.AppsFlyerLib").getMethod("getInstance").invoke(null).javaClass
        // The class is taken from the object getInstance returns, not from the loaded name. Every
        // static field of exactly that type gets a fresh object made by the no-argument
        // constructor.
        appsFlyer.declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == appsFlyer }
            .forEach { it.isAccessible = true; it.set(null, appsFlyer.getDeclaredConstructor().newInstance()) }
        // The app's DataStores are new ones on this test's files: an earlier test's store stays bound to that test's
        // application, and one whose edit was running on the main looper when Robolectric dropped its tasks at that
        // test's end waits for that edit for good, so every later edit (a login's save of its user) would wait forever.
        val dataStores = sandbox.robolectricClassLoader.loadClass("app.datastore.DataStoresKt")
        // Kotlin keeps each top-level delegated property in a static field whose name ends in
        // $delegate on the file's class. This walks all such fields, whatever their count.
        dataStores.declaredFields.filter { it.name.endsWith("\$delegate") }.forEach { field ->
            val delegate = field.apply { isAccessible = true }.get(null)
            // INSTANCE is an instance field of each delegate, so it is cleared on the delegate
            // object itself rather than statically.
            delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
        }
        // The map is cleared in place rather than replaced, so any code already holding the map
        // also sees it empty.
        val promotionPreferences = sandbox.robolectricClassLoader.loadClass("com.gardarix.yonder.data.datasource.common.datastore.PromotionPreferences")
        (promotionPreferences.getDeclaredField("stores").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The resets and the provider flag come first, so the application that the base runner
        // then sets up starts without the earlier state.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /**
     * On a device the app has one class loader. Robolectric leaves every `kotlin.` class to the JVM's loader,
     * so the app's own classes under that package (`kotlin.jvm.internal.s_2`, which maps the app's
     * recent-read rows) could not see the app's classes: they are loaded with the app instead.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        AppClassesConfig(super.createClassLoaderConfig(method))

    /**
     * The copy passes each field of the base configuration, read by reflection, to the superclass
     * constructor in that constructor's parameter order. A renamed field fails with
     * NoSuchFieldException.
     */
    private class AppClassesConfig(base: InstrumentationConfiguration) : InstrumentationConfiguration(
        field(base, "classNameTranslations"), field<Collection<MethodRef>>(base, "interceptedMethods"),
        field(base, "instrumentedPackages"), field(base, "instrumentedClasses"), field(base, "classesToNotAcquire"),
        field(base, "packagesToNotAcquire"), field(base, "classesToNotInstrument"), field(base, "packagesToNotInstrument"),
        field(base, "classesToNotInstrumentRegex"),
    ) {
        private val appClasses = setOf("kotlin.jvm.internal.s_2")

        // True makes the sandbox's loader load the class itself. Any other name, such as
        // kotlin.Unit, keeps the base configuration's answer.
        override fun shouldAcquire(name: String): Boolean = name in appClasses || super.shouldAcquire(name)
    }

    private companion object {
        /**
         * The cast is unchecked: a wrong T only fails later, as a ClassCastException where the
         * value is used.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> field(config: InstrumentationConfiguration, name: String): T =
            InstrumentationConfiguration::class.java.getDeclaredField(name).apply { isAccessible = true }.get(config) as T
    }
}
