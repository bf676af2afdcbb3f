// Android resource + AAR step of the Maven build (no AGP, no SDK). Run by exec-maven-plugin
// in generate-sources as a single-file Java program:
//     java scripts/AndroidRes.java <project.basedir> <project.build.directory> <app.package>
// Needs only the JDK and Debian's `aapt` package (for /usr/bin/aapt2, 2.19-debian from Android 10)
// + `android-framework-res` (API 29). Env: AAPT2 (default aapt2), ANDROID_FRAMEWORK_RES,
// ANDROID_RES_TIMING=1 (time each step).
//
//  1. reads target/aars/{main,test}.list (maven-dependency-plugin:build-classpath, includeTypes=aar,
//     dependency order); unpacks each AAR's res/, AndroidManifest.xml, R.txt, assets/ under
//     target/aars/x/<name>/ and its classes.jar + libs/*.jar into target/classes (main AARs) or
//     target/test-classes (test-only AARs, e.g. androidx.test:monitor). Output directories are on
//     every class path already (kotlinc, javac, surefire): nothing else to wire.
//  2. copies src/main/res and every main AAR's res/ to target/aapt/res/NN-<name>/, rewriting what
//     this aapt2 (Android 10) cannot read (see fix()), and compiles each dir on a thread pool:
//       aapt2 compile --no-crunch --visibility public --dir NN-<name> -o NN-<name>.flata
//     The app's values*/public.xml (the pinned ids) is moved to 00-main-public/ and compiled
//     without --visibility (which forbids <public>). Then
//       aapt2 link --auto-add-overlay --no-version-vectors --manifest AndroidManifest.xml
//            -I framework-res.apk --java target/generated-sources/r --output-text-symbols
//            target/aapt/R.txt -o target/aapt/resources.ap_ -A target/aapt/assets (the merged assets)
//            -R 00-main-public.flata -R NN-compat.flata -R <last lib>.flata ... -R 01-<lib>.flata -R 00-main.flata
//     Every input is an overlay and the last -R wins a conflict, so they go in reverse precedence:
//     the app beats every library, a library earlier in the lock list beats a later one.
//     public.xml goes first: an overlay copies a pinned id only into an entry less visible than
//     itself, so it must reach the table before the (public, id-less) definitions. Everything else
//     is compiled public because with any public attr, aapt2's PrivateAttributeMover would move
//     every non-public attr to a separate type (^attr-private, 0x7f0c) and off the 0x7f04 ids.
//     Then writes each library package's R.java from its R.txt with the app's final ids, and a
//     copy of the app's R for each app subpackage that reads R (writeModuleR).
//  3. checks that every R field read by library bytecode exists in the R class generated for that
//     package, and that the R class exists (else NoSuchFieldError / NoClassDefFoundError at run time),
//     writes target/generated-test-resources/com/android/tools/test_config.properties
//     (what AGP's includeAndroidResources writes) for Robolectric's binary resources mode.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Turns the project's resources and its dependency AARs into one linked resource table, R classes
 * and a Robolectric config, by driving aapt2 as a subprocess. main clears the output trees and
 * hands a thread pool to build, which runs the steps in a fixed order: unpack, macro collection,
 * rewrite with parallel compile, link, per-package R generation, bytecode check. Static fields
 * carry state between steps: the framework attr set and the macros must be filled before fix()
 * runs, and fix() adds to renamedAttrs and, through the current lib, to the rewrites tally.
 * Warnings in notes and the tallies are printed only at the end.
 */
public class AndroidRes {
    /**
     * Resource dirs with a -vNN qualifier above this level are dropped in copyFiltered, because
     * the framework table that link reads has no resources newer than this.
     */
    static final int FRAMEWORK_API = 29;  // Debian's android-framework-res
    /**
     * Set once in main and read by the unpack and copy steps. x is target/aars/x, resOut is
     * target/aapt/res, and base is the project dir that the src/main paths resolve against.
     */
    static Path base, target, x, resOut;
    /**
     * Names of the attrs that `aapt2 dump resources` of the framework lists as PUBLIC. fix() keeps
     * android: attributes, styleable attrs and style items only when their name is in this set, so
     * it must be filled before the first copyFiltered.
     */
    static final Set<String> knownAndroidAttrs = new HashSet<>();
    /**
     * Maps a macro name to its trimmed body. It is filled from every res dir before any dir is
     * rewritten, so a reference in one dir can resolve to a definition in another; a later
     * definition of the same name replaces an earlier one.
     */
    static final Map<String, String> macros = new LinkedHashMap<>();
    /**
     * android: attr names that fix() renamed to local android_x attrs. It is a sorted set, so the
     * generated compat.xml declares each name once and in a stable order.
     */
    static final Set<String> renamedAttrs = new TreeSet<>();
    /**
     * Warnings from checkSymbols. They go to stderr at the end of build and never fail the build.
     */
    static final List<String> notes = new ArrayList<>();
    /**
     * Nested TreeMaps, so the printed report is sorted by kind and then by library.
     */
    static final Map<String, Map<String, Integer>> rewrites = new TreeMap<>();   // kind -> library -> count
    /**
     * Name of the res dir being rewritten: the parent dir name of res/, so "main" for src/main/res
     * or the unpacked AAR dir name. count() files each tally under it, which is one reason the
     * rewriting runs on a single thread.
     */
    static String lib;

    /**
     * Adds n to the tally of this kind for the current lib, e.g. 3 refs in one file and 2 in
     * another give 5 for that lib. Zero counts are skipped, so kinds that never fire are left out
     * of the report.
     */
    static void count(String kind, long n) {
        if (n > 0) rewrites.computeIfAbsent(kind, k -> new TreeMap<>()).merge(lib, (int) n, Integer::sum);
    }

    /**
     * Arguments are the project base dir, the build dir and the app package, in that order. The
     * pool is sized to the CPU count and is shut down even when the build fails.
     */
    public static void main(String[] a) throws Exception {
        long t0 = System.currentTimeMillis();
        base = Paths.get(a[0]).toAbsolutePath();
        target = Paths.get(a[1]).toAbsolutePath();
        String appPkg = a[2];
        String aapt2 = env("AAPT2", "aapt2");
        String framework = env("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");
        x = target.resolve("aars/x");
        resOut = target.resolve("aapt/res");
        Path gen = target.resolve("generated-sources/r");
        Path testRes = target.resolve("generated-test-resources");
        // Every output tree is deleted first, so a previous run's R classes, flata archives or
        // merged assets cannot leak into this one. The resource copies in unpackAll use Files.copy
        // without REPLACE_EXISTING, which would throw on a leftover file.
        for (Path p : List.of(x, resOut, gen, testRes, target.resolve("aapt"))) deleteTree(p);
        Files.createDirectories(gen);
        Files.createDirectories(resOut);

        ExecutorService pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        try {
            build(appPkg, aapt2, framework, pool, gen, testRes, t0);
        } catch (ExecutionException e) {
            // A failed aapt2 run inside a pooled task arrives wrapped in ExecutionException.
            // Rethrowing the cause makes the build fail with run()'s IOException and its message;
            // a cause that is an Error keeps the wrapper.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        } finally {
            pool.shutdownNow();
        }
    }

    /**
     * Each step consumes the previous step's output: writeLibraryR needs the target/aapt/R.txt
     * written by link, and writeModuleR needs the app's R.java that link writes under gen. The
     * framework dump is submitted to the pool before unpacking so that it runs alongside that
     * work, and get() blocks until it is done. lap() after each step prints its time when timing
     * is on.
     */
    static void build(String appPkg, String aapt2, String framework, ExecutorService pool, Path gen, Path testRes,
                      long t0) throws Exception {
        // the framework's public android: attrs (aapt2 rejects any other android:x); read while unpacking
        Future<String> frameworkDump = pool.submit(() -> run(List.of(aapt2, "dump", "resources", framework)));

        // 1. AARs
        List<Path> mainAars = unpackAll(target.resolve("aars/main.list"), target.resolve("classes"));
        // The list this returns is ignored, so test-only AARs add classes to test-classes, but
        // their res/ and assets never reach the link.
        unpackAll(target.resolve("aars/test.list"), target.resolve("test-classes"));

        lap("unpack");
        // 2. resources
        Matcher fm = Pattern.compile("resource 0x\\w+ attr/(\\w+) PUBLIC").matcher(frameworkDump.get());
        while (fm.find()) knownAndroidAttrs.add(fm.group(1));
        // Position in resDirs sets precedence: the app's res comes first, then the main AARs in
        // main.list order, and the NN prefix given in the loop below follows this order.
        List<Path> resDirs = new ArrayList<>();
        // Only packages that differ from the app's and have a non-empty R.txt get an entry. Two
        // AARs with the same manifest package share one entry, and so one R class.
        Map<String, List<Path>> libPkgs = new LinkedHashMap<>();     // library package -> its R.txt files
        resDirs.add(base.resolve("src/main/res"));
        for (Path d : mainAars) {
            Path r = d.resolve("res");
            // An AAR with no res/ or an empty one gets no res dir, so it takes no NN number and
            // produces no flata.
            if (Files.isDirectory(r) && Files.list(r).findAny().isPresent()) resDirs.add(r);
            String p = manifestPackage(d.resolve("AndroidManifest.xml"));
            if (p != null && !p.equals(appPkg) && Files.exists(d.resolve("R.txt")) && Files.size(d.resolve("R.txt")) > 0)
                libPkgs.computeIfAbsent(p, k -> new ArrayList<>()).add(d.resolve("R.txt"));
        }
        // All macros are gathered before any dir is rewritten, because a reference in one dir may
        // name a macro defined in another.
        for (Path r : resDirs) collectMacros(r);
        lap("prepare");
        // Rewrite each res dir here (one thread: fix() keeps shared state), and compile it with
        // `aapt2 compile` on a pool as soon as it is written, one .flata archive per res dir.
        List<Future<Path>> flats = new ArrayList<>();                 // app, then libraries in lock order
        List<Future<Path>> pins = new ArrayList<>();                  // the app's public.xml (pinned ids)
        // Numbers the dirs in resDirs order, so 00 is always the app's src/main/res and the compat
        // dir takes the next free number.
        int n = 0;
        for (Path r : resDirs) {
            lib = r.getParent().getFileName().toString();
            // With the app at 00, the second library in resDirs becomes 02-<its dir name>.
            // unpackAll already makes the dir names distinct.
            Path out = resOut.resolve(String.format("%02d-%s", n++, lib));
            copyFiltered(r, out);
            Path pub = resOut.resolve(out.getFileName() + "-public");
            // Files holding <public> must leave the dir before its compile starts, because
            // --visibility rejects them. Any dir can have such files, not just the app's; they
            // compile into a separate <out>-public.flata, which is submitted before the dir's own
            // compile.
            if (movePublicXml(out, pub)) pins.add(pool.submit(() -> compile(aapt2, pub, false)));
            // The compile is submitted as soon as its dir is written, so aapt2 runs on the pool
            // while the next dir is rewritten here.
            flats.add(pool.submit(() -> compile(aapt2, out, true)));
        }
        {   // stand-ins for android: attrs newer than API 29 that styleables name (see fix())
            // This has to come after the loop, because renamedAttrs is complete only once every
            // dir has passed through fix(). When the set is empty, this still writes a values file
            // with an empty <resources> and compiles it.
            Path out = resOut.resolve(String.format("%02d-compat", n));
            Files.createDirectories(out.resolve("values"));
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String at : renamedAttrs)
                sb.append("  <attr name=\"android_").append(at)
                  .append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
            Files.writeString(out.resolve("values/compat.xml"), sb.append("</resources>\n"));
            flats.add(pool.submit(() -> compile(aapt2, out, true)));
        }
        lap("rewrite (aapt2 compile running alongside)");
        List<Path> flatFiles = new ArrayList<>(), pinFiles = new ArrayList<>();
        // The futures are awaited in submission order. A failed compile throws ExecutionException
        // here, which main unwraps.
        for (Future<Path> f : flats) flatFiles.add(f.get());
        for (Future<Path> f : pins) pinFiles.add(f.get());
        lap("aapt2 compile (rest)");
        // Every res dir is an overlay (-R): the last one given wins a conflict, so they go in reverse
        // precedence order: compat, the last library of the lock list ... the first one, the app.
        // The pins go before all of them (see the header: a later public overlay without an id would
        // not take a pinned id, but an earlier pinned entry keeps it).
        List<String> cmd = new ArrayList<>(List.of(aapt2, "link", "--auto-add-overlay", "--no-version-vectors",
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
                "--java", gen.toString(), "--output-text-symbols", target.resolve("aapt/R.txt").toString(),
                "-o", target.resolve("aapt/resources.ap_").toString()));
        // The app's and the libraries' assets go into the APK, where Robolectric's binary resources read them.
        Path assets = target.resolve("aapt/assets");
        // One merged assets dir. copyTree with overwrite false keeps the first copy of each path,
        // and the app's assets are copied first, so the app beats every library and an earlier
        // library beats a later one, matching the -R order.
        Files.createDirectories(assets);
        List<Path> assetDirs = new ArrayList<>(List.of(base.resolve("src/main/assets")));
        for (Path d : mainAars) assetDirs.add(d.resolve("assets"));
        for (Path ad : assetDirs) if (Files.isDirectory(ad)) copyTree(ad, assets, false);
        cmd.addAll(List.of("-A", assets.toString()));
        for (Path f : pinFiles) cmd.addAll(List.of("-R", f.toString()));
        // flatFiles holds the app at index 0 and compat last. For four entries (app, A, B,
        // compat), i runs 3, 2, 1, 0, giving -R compat, B, A, app.
        for (int i = flatFiles.size() - 1; i >= 0; i--) cmd.addAll(List.of("-R", flatFiles.get(i).toString()));
        // On a non-zero exit, run() prints aapt2's combined output and throws. A successful link
        // writes the app's R.java under gen, plus R.txt and resources.ap_.
        run(cmd);
        lap("aapt2 link");
        // Library R classes: like AGP, each library package's R from its own R.txt, with the final ids
        // of the app's R.txt (--extra-packages would write the app's whole R once per package).
        writeLibraryR(libPkgs, target.resolve("aapt/R.txt"), gen);
        // This must follow writeLibraryR: writeModuleR skips library packages and never replaces
        // an R.java that already exists.
        writeModuleR(appPkg, libPkgs.keySet(), gen);
        lap("library R");

        // 3. checks, Robolectric config
        checkSymbols(target.resolve("classes"), gen);
        lap("check");
        Path cfg = testRes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // These are the properties Robolectric reads in binary resources mode. The manifest given
        // is the app's own file, not a merge with the library manifests, and the trailing empty
        // string ends the file with a newline.
        Files.writeString(cfg, String.join("\n",
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_merged_assets=" + assets,
                "android_resource_apk=" + target.resolve("aapt/resources.ap_"),
                "android_custom_package=" + appPkg, ""));
        // The rewrite report goes to stdout and the warnings to stderr; neither one fails the
        // build.
        rewrites.forEach((k, v) -> System.out.println("[android-res] rewrote " + k + ": " + v));
        for (String s : notes) System.err.println("[android-res] " + s);
        System.out.printf("[android-res] %d AARs, %d res dirs, %d R packages, %.1fs%n", mainAars.size(),
                resDirs.size(), libPkgs.size() + 1, (System.currentTimeMillis() - t0) / 1000.0);
    }

    // ---- AARs --------------------------------------------------------------------------------
    static List<Path> unpackAll(Path list, Path classesDir) throws IOException {
        List<Path> out = new ArrayList<>();
        // A missing list file gives an empty list, so a scope with no AARs is simply skipped.
        if (!Files.exists(list)) return out;
        Files.createDirectories(classesDir);
        // The list holds paths joined by the platform path separator, as build-classpath writes
        // them; blank pieces, e.g. from a trailing separator, are skipped.
        for (String s : Files.readString(list).trim().split(File.pathSeparator)) {
            if (s.isBlank()) continue;
            Path aar = Paths.get(s.trim());
            String dn = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path d = x.resolve(dn);
            // For example, a second foo-1.0.aar unpacks to foo-1.0~2 and a third to foo-1.0~3.
            for (int k = 2; Files.exists(d); k++) d = x.resolve(dn + "~" + k);   // same artifactId-version in two groups
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String name = e.getName();
                    if (e.isDirectory()) continue;
                    // The jars are expanded into classesDir instead of being copied as jars.
                    // REPLACE_EXISTING means that when two jars ship the same class, the copy
                    // unpacked last wins, following list order and then entry order.
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                            for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                                // Skipping each jar's manifest keeps the jars' manifests out of
                                // the shared classes dir.
                                if (c.isDirectory() || c.getName().equals("META-INF/MANIFEST.MF")) continue;
                                Path f = safe(classesDir, c.getName());
                                Files.createDirectories(f.getParent());
                                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    } else if (name.startsWith("res/") || name.startsWith("assets/")
                            || name.equals("AndroidManifest.xml") || name.equals("R.txt")) {
                        // Resources go under this AAR's own dir d, which is new for this run, so
                        // the plain Files.copy never meets an existing file.
                        Path f = safe(d, name);
                        Files.createDirectories(f.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, f); }
                    }
                }
            }
            // d is returned even when the AAR had no res/, manifest or R.txt; callers check each
            // of these files themselves.
            out.add(d);
        }
        return out;
    }

    /**
     * Resolves a zip entry name inside dir and throws if normalizing takes the path out of dir,
     * e.g. "../x" or "res/../../x".
     */
    static Path safe(Path dir, String name) throws IOException {
        Path f = dir.resolve(name).normalize();
        if (!f.startsWith(dir)) throw new IOException("bad zip entry " + name);
        return f;
    }

    /**
     * Reads the package attribute of the first <manifest> tag with a regex, without parsing the
     * XML, and returns null if the file or the attribute is missing. DOTALL lets the attribute sit
     * on a later line than the tag, and the \s keeps a name that merely ends in "package" from
     * matching.
     */
    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        Matcher mm = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(m));
        return mm.find() ? mm.group(1) : null;
    }

    // ---- resource rewriting for aapt2 of Android 10 ------------------------------------------
    static final Pattern QUAL_API = Pattern.compile("-v(\\d+)(?:$|-)");
    /**
     * The body is captured lazily up to the first </macro>. The leading whitespace is part of the
     * match, so dropping a definition also drops its indent.
     */
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
    /**
     * Needs a % sign, so both 30% and 30%p match, while a unit-less number does not.
     */
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-\\d.]+%p?)\\s*</dimen>");
    /**
     * A value with a unit, such as 4dp, does not match, because only digits, a sign and a dot may
     * come before </dimen>.
     */
    static final Pattern DIMEN_FLOAT = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-+]?[\\d.]+)\\s*</dimen>");
    /**
     * Group 1 holds the attributes and group 2 the slash of a self-closing tag. Only the opening
     * tag matches, so the child <enum>/<flag> content of an open <attr> is left in place.
     */
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b([^>]*?)(/?)>");
    /**
     * Matches a whole item, together with its leading whitespace, lazily up to the first </item>.
     */
    static final Pattern ANDROID_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:(\\w+)\"[^>]*>.*?</item>", Pattern.DOTALL);
    /**
     * Matches an android: attribute inside a tag together with the whitespace before it, so
     * dropping it leaves no double space.
     */
    static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");

    /**
     * Scans every .xml file whose parent dir name starts with "values", at any depth below res.
     */
    static void collectMacros(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = MACRO_DEF.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /**
     * Copies each resource type dir, sending XML through fix() and copying other files byte for
     * byte. Plain files directly in res/ are skipped.
     */
    static void copyFiltered(Path res, Path out) throws IOException {
        try (Stream<Path> s = Files.list(res)) {
            for (Path dir : s.sorted().collect(Collectors.toList())) {
                if (!Files.isDirectory(dir)) continue;
                String q = dir.getFileName().toString();
                Matcher m = QUAL_API.matcher(q);
                // e.g. values-v31, color-v31: they name @android:color/system_* and other API 30+
                // resources ("resource android:color/system_neutral1_1000 not found")
                if (m.find() && Integer.parseInt(m.group(1)) > FRAMEWORK_API) {
                    // The count is the number of files in the dropped dir, e.g. values-v31 holding
                    // 2 files adds 2 under "dropped values-v31 (API > 29) files".
                    count("dropped " + q + " (API > " + FRAMEWORK_API + ") files", Files.list(dir).count());
                    continue;
                }
                Path od = out.resolve(q);
                Files.createDirectories(od);
                try (Stream<Path> fs = Files.list(dir)) {
                    for (Path f : fs.sorted().collect(Collectors.toList())) {
                        Path of = od.resolve(f.getFileName().toString());
                        // values dirs get the full rewrite. Other XML (layouts, drawables, colors)
                        // gets only macro inlining and the android: attribute filter.
                        if (f.toString().endsWith(".xml")) Files.writeString(of, fix(Files.readString(f), q.startsWith("values")));
                        else Files.copy(f, of);
                    }
                }
            }
        }
    }

    // Needed by this aapt2: <macro> (material), android: attrs / style items / styleable attrs that
    // API 29 lacks (android:lStar of core), and (copyFiltered) the -vNN > 29 dirs. The <dimen>,
    // <id> and styleable format= rewrites are aapt v1 leftovers: aapt2 reads the originals and links
    // the very same table (R.txt and `aapt2 dump resources` identical either way); kept, harmless.
    static String fix(String s, boolean values) {
        // <macro> is newer than this aapt2 (Android 12: "unknown resource type 'macro'"): inline every
        // @macro/x reference, drop the definitions
        count("@macro/ refs", MACRO_REF.matcher(s).results().count());
        // Up to five passes resolve macros whose bodies hold more @macro/ refs. An unknown name
        // keeps its own text (getOrDefault returns the match), so a missing or cyclic macro ends
        // the loop after five passes. quoteReplacement keeps a $ in a macro body literal.
        for (int i = 0; i < 5 && s.contains("@macro/"); i++)
            s = MACRO_REF.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
        // Non-values XML returns here, so dropping macro definitions and the dimen, id and
        // styleable rewrites apply only to values files.
        if (!values) {
            // attributes of android: newer than the framework we link against: drop them
            return replace(ANDROID_XML_ATTR, s, m -> {
                // An attribute the framework exposes publicly stays unchanged; any other android:
                // attribute is removed along with its leading whitespace.
                if (knownAndroidAttrs.contains(m.group(1))) return m.group();
                count("android:" + m.group(1) + " XML attributes (dropped)", 1);
                return "";
            });
        }
        count("<macro> definitions (dropped)", MACRO_DEF.matcher(s).results().count());
        // This runs after the inlining above, so no reference in this file still needs these
        // definitions.
        s = MACRO_DEF.matcher(s).replaceAll("");
        // not needed by aapt2 (kept): <dimen>30%</dimen> -> explicit fraction item (same value)
        count("<dimen>N%</dimen> -> fraction item", DIMEN_FRACTION.matcher(s).results().count());
        // e.g. <dimen name="w">30%p</dimen> becomes <item name="w" type="dimen"
        // format="fraction">30%p</item>.
        s = DIMEN_FRACTION.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // not needed by aapt2 (kept): unit-less <dimen>4</dimen> (braze-ui) -> float item, as aapt2 stores it
        count("<dimen>N</dimen> -> float item", DIMEN_FLOAT.matcher(s).results().count());
        // e.g. <dimen name="r">4</dimen> becomes a float dimen item with value 4. Percent values
        // were already turned into items above, so they no longer match here.
        s = DIMEN_FLOAT.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"float\">$2</item>");
        // not needed by aapt2 (kept): shorthand <id name="x"/> -> <item type="id" name="x"/>
        count("<id name> -> <item type=id>", ID_TAG.matcher(s).results().count());
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // <attr name="android:x" format=".."/> in a styleable re-defines a framework attr; aapt2 ignores the
        // format= (stripping it is harmless). Needed: an android: attr unknown to API 29 (android:lStar,
        // "resource android:attr/lStar not found") becomes a local attr android_x, so the library's R
        // field (e.g. ColorStateListItem_android_lStar) still exists.
        s = replace(ATTR_TAG, s, m -> {
            // Worked case: for <attr name="android:lStar" format="float"/>, the format is
            // stripped; lStar is not in the framework set, so the tag becomes <attr
            // name="android_lStar"/> and lStar is recorded for the compat dir. A known name like
            // android:textColor loses only its format=.
            String at = m.group(1);
            Matcher nm = Pattern.compile("name=\"android:(\\w+)\"").matcher(at);
            // Attrs outside the android: namespace come back unchanged, format= included.
            if (!nm.find()) return m.group();
            if (at.contains("format=")) count("format= on styleable android: attr (removed)", 1);
            at = at.replaceAll("\\s+format=\"[^\"]*\"", "");
            if (!knownAndroidAttrs.contains(nm.group(1))) {
                count("android:" + nm.group(1) + " in styleable -> local attr android_" + nm.group(1), 1);
                renamedAttrs.add(nm.group(1));
                at = at.replace("name=\"android:", "name=\"android_");
            }
            return "<attr" + at + m.group(2) + ">";
        });
        // style items for unknown android: attrs
        return replace(ANDROID_ITEM, s, m -> {
            // Items that name public framework attrs stay. Any other item is removed whole, and
            // the rest of the style is kept.
            if (knownAndroidAttrs.contains(m.group(1))) return m.group();
            count("style items for android:" + m.group(1) + " (dropped)", 1);
            return "";
        });
    }

    /**
     * Writes <dir>.flata next to the dir, e.g. 03-foo gives 03-foo.flata. For allPublic dirs,
     * --visibility public is inserted right after "compile".
     */
    static Path compile(String aapt2, Path res, boolean allPublic) throws IOException, InterruptedException {
        Path flat = res.resolveSibling(res.getFileName() + ".flata");
        List<String> cmd = new ArrayList<>(List.of(aapt2, "compile", "--no-crunch", "--dir", res.toString(), "-o", flat.toString()));
        if (allPublic) cmd.addAll(2, List.of("--visibility", "public"));
        run(cmd);
        return flat;
    }

    // values* files that hold <public> (the app's public.xml) go to a res dir of their own, compiled
    // without --visibility (which rejects <public>: "<public> tag not allowed with --visibility flag")
    static boolean movePublicXml(Path res, Path to) throws IOException {
        List<Path> pubs;
        try (Stream<Path> s = Files.walk(res, 2)) {
            pubs = s.filter(f -> f.getNameCount() - res.getNameCount() == 2 && f.toString().endsWith(".xml")
                    && f.getParent().getFileName().toString().startsWith("values") && hasPublic(f))
                    .collect(Collectors.toList());
        }
        for (Path f : pubs) {
            Path t = to.resolve(res.relativize(f).toString());
            Files.createDirectories(t.getParent());
            Files.move(f, t);
        }
        return !pubs.isEmpty();
    }

    static boolean hasPublic(Path f) {
        // The char after <public may be whitespace, > or -, so <public-group> counts as well. The
        // IOException is rethrown unchecked because this runs inside a stream filter.
        try { return Pattern.compile("<public[\\s>-]").matcher(Files.readString(f)).find(); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }

    static String replace(Pattern p, String s, java.util.function.Function<MatchResult, String> f) {
        // Applies f to each match and inserts the result literally: quoteReplacement keeps a $ or
        // \ in resource text from being read as a group reference.
        return p.matcher(s).replaceAll(m -> Matcher.quoteReplacement(f.apply(m)));
    }

    // ---- checks ------------------------------------------------------------------------------
    static void writeLibraryR(Map<String, List<Path>> libs, Path appRtxt, Path gen) throws IOException {
        Map<String, String> value = new HashMap<>();               // "type name" -> "int"/"int[]" + value
        for (String l : Files.readAllLines(appRtxt)) {
            // R.txt lines look like "int[] styleable X { a, b }". Splitting into at most four
            // fields keeps the array value with its spaces in p[3]; shorter lines are ignored.
            String[] p = l.split(" ", 4);
            if (p.length == 4) value.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        for (Map.Entry<String, List<Path>> e : libs.entrySet()) {
            // The TreeMap and TreeSets sort and deduplicate, so several R.txt files of one package
            // merge into one class with each field once.
            Map<String, Set<String>> byType = new TreeMap<>();
            for (Path rtxt : e.getValue())
                for (String l : Files.readAllLines(rtxt)) {
                    String[] p = l.split(" ", 4);
                    if (p.length == 4 && value.containsKey(p[1] + " " + p[2]))
                        byType.computeIfAbsent(p[1], k -> new TreeSet<>()).add(p[2]);
                }
            StringBuilder sb = new StringBuilder("/* generated by scripts/AndroidRes.java from R.txt */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, Set<String>> t : byType.entrySet()) {
                sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ")
                  .append(t.getKey()).append("() {}\n");
                for (String name : t.getValue()) {
                    // The stored value holds the kind, then the value text; the split at the first
                    // space separates them.
                    String[] v = value.get(t.getKey() + " " + name).split(" ", 2);
                    sb.append("        public static final ").append(v[0]).append(' ').append(name).append(" = ")
                      .append(v[0].equals("int[]") ? "new int[] " + v[1] : v[1]).append(";\n");
                }
                sb.append("    }\n");
            }
            Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n"));
        }
    }

    // The app's code was split into modules, each reading R from its own package (com.gardarix.yonder.feature.common.R,
    // promotion.R, ...): every package that the sources import R from, or use R in unqualified without importing it,
    // gets a copy of the app's R (the same ids), as AGP's merged R of a multi-module app.
    static final Pattern R_IMPORT = Pattern.compile("^import\\s+([\\w.]+)\\.R\\b", Pattern.MULTILINE);
    static final Pattern PKG = Pattern.compile("^package\\s+([\\w.]+)", Pattern.MULTILINE);
    static final Pattern R_USE = Pattern.compile("(?<![\\w.])R\\.[a-z]+\\.");
    /**
     * Collects the packages whose sources refer to R: each import of X.R adds X, and a file with
     * no R import that uses R.<type>. unqualified adds its own package. Each such package gets the
     * app's R.java with only its package line changed.
     */
    static void writeModuleR(String appPkg, Set<String> libPkgs, Path gen) throws IOException {
        Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR);
        Set<String> pkgs = new TreeSet<>();
        for (String dir : List.of("src/main/java", "src/main/kotlin", "stubs/sdk")) {
            Path d = base.resolve(dir);
            if (!Files.isDirectory(d)) continue;
            try (Stream<Path> files = Files.walk(d)) {
                for (Path f : files.filter(q -> q.toString().endsWith(".kt") || q.toString().endsWith(".java")).toList()) {
                    String src = Files.readString(f);
                    Matcher m = R_IMPORT.matcher(src);
                    boolean imported = false;
                    while (m.find()) { pkgs.add(m.group(1)); imported = true; }
                    Matcher p = PKG.matcher(src);
                    // e.g. a file in package a.b.c containing R.string.x and no R import adds
                    // a.b.c. A file that imports any R adds only the imported packages.
                    if (!imported && p.find() && R_USE.matcher(src).find()) pkgs.add(p.group(1));
                }
            }
        }
        for (String pkg : pkgs) {
            // The startsWith test skips every package starting with "android", androidx.*
            // included.
            if (pkg.equals(appPkg) || libPkgs.contains(pkg) || pkg.startsWith("android")) continue;
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            // An R.java already written by the link or by writeLibraryR is never replaced.
            if (Files.exists(f)) continue;
            Files.createDirectories(f.getParent());
            // Only the first package declaration is replaced; the class body and every id stay
            // those of the app.
            Files.writeString(f, r.replaceFirst("package " + Pattern.quote(appPkg) + ";", "package " + pkg + ";"));
        }
    }

    // Every R field that library bytecode reads (getstatic <pkg>/R$<type>.<name>) must exist in the R class
    // generated for <pkg>, else that code dies with NoSuchFieldError (or NoClassDefFoundError) at run time.
    // Per package, not just "somewhere in the linked resources": AARs built with non-transitive R classes
    // (material 1.13, appcompat 1.7 ...) have R.txt files with only their own symbols, so e.g.
    // com.google.android.material.R.attr.colorPrimary no longer exists (it is androidx.appcompat.R's).
    // R.txt files of older AARs list their dependencies' symbols too (at older versions), so the
    // bytecode is what counts.
    static final Pattern R_CLASS = Pattern.compile("public static final class (\\w+)");
    static final Pattern R_FIELD = Pattern.compile("public static final int(?:\\[\\])?\\s+(\\w+)\\s*=");
    /**
     * Each package's R.java is parsed once and cached in generated. A package without a generated
     * R.java counts as missing only when no R.class for it was unpacked either. References to
     * android.R are skipped.
     */
    static void checkSymbols(Path classesDir, Path gen) throws IOException {
        Map<String, Set<String>> generated = new HashMap<>();      // package -> "type/name" of its R.java
        Map<String, Set<String>> missing = new TreeMap<>();
        Set<String> noR = new TreeSet<>();
        try (Stream<Path> s = Files.walk(classesDir)) {
            for (Path f : s.filter(q -> q.toString().endsWith(".class")).collect(Collectors.toList()))
                for (String[] ref : rFieldRefs(Files.readAllBytes(f))) {
                    String pkg = ref[0], rel = pkg.replace('.', '/');
                    if (pkg.equals("android")) continue;
                    Path rj = gen.resolve(rel + "/R.java");
                    if (!Files.exists(rj)) {
                        if (!Files.exists(classesDir.resolve(rel + "/R.class"))) noR.add(pkg);  // else: R shipped in a jar
                        continue;
                    }
                    Set<String> have = generated.computeIfAbsent(pkg, k -> rFields(rj));
                    if (!have.contains(ref[1] + "/" + ref[2]))
                        missing.computeIfAbsent(pkg, k -> new TreeSet<>()).add(ref[1] + "/" + ref[2]);
                }
        }
        missing.forEach((pkg, m) -> notes.add("WARNING " + m.size() + " fields of " + pkg + ".R read by library code"
                + " are not in the generated R (NoSuchFieldError if reached): " + m));
        for (String pkg : noR) notes.add("WARNING library code reads " + pkg + ".R, but no R class was generated for it");
        System.out.printf("[android-res] R-field check: %d packages' R read by bytecode, %d missing fields, %d missing R classes%n",
                generated.size(), missing.values().stream().mapToInt(Set::size).sum(), noR.size());
    }

    /**
     * Reads a generated R.java line by line: each nested class line sets the current type, and
     * each int or int[] field after it is recorded as type/name, e.g. class attr, then field
     * colorPrimary, gives attr/colorPrimary. The outer "public final class R" line lacks "static",
     * so it sets no type.
     */
    static Set<String> rFields(Path rJava) {
        Set<String> out = new HashSet<>();
        String type = null;
        try {
            for (String l : Files.readAllLines(rJava)) {
                Matcher c = R_CLASS.matcher(l), f = R_FIELD.matcher(l);
                if (c.find()) type = c.group(1);
                else if (f.find() && type != null) out.add(type + "/" + f.group(1));
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return out;
    }

    static List<String[]> rFieldRefs(byte[] b) {          // minimal class-file constant-pool reader
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(b);
        // Position 8 skips the magic number and the version fields. The constant_pool_count read
        // next is one more than the number of entries, so the slots run from 1 to n-1.
        in.position(8);
        int n = in.getShort() & 0xffff;
        int[] tag = new int[n], a1 = new int[n], a2 = new int[n];
        String[] utf = new String[n];
        for (int i = 1; i < n; i++) {
            // Payloads are read only to skip ahead, except that Utf8 text is kept, along with the
            // indexes of Class, NameAndType and Fieldref entries.
            tag[i] = in.get();
            switch (tag[i]) {
                case 1: { int len = in.getShort() & 0xffff; byte[] u = new byte[len]; in.get(u);
                          utf[i] = new String(u, StandardCharsets.UTF_8); break; }
                case 7: case 8: case 16: case 19: case 20: a1[i] = in.getShort() & 0xffff; break;
                case 15: in.get(); in.getShort(); break;
                case 3: case 4: in.getInt(); break;
                // Long and double constants take two slots, hence the extra i++.
                case 5: case 6: in.getLong(); i++; break;
                default: a1[i] = in.getShort() & 0xffff; a2[i] = in.getShort() & 0xffff;  // 9-12, 17, 18
            }
        }
        List<String[]> out = new ArrayList<>();
        for (int i = 1; i < n; i++) {
            if (tag[i] != 9) continue;
            // For a Fieldref (tag 9), a1 is its class index and a2 its NameAndType index. The
            // class's a1 gives the internal class name and the NameAndType's a1 gives the field
            // name.
            String cls = utf[a1[a1[i]]];
            int slash = cls.lastIndexOf("/R$");
            if (slash < 0) continue;
            // e.g. class a/b/R$attr with field foo gives {"a.b", "attr", "foo"}; slash + 3 skips
            // "/R$".
            out.add(new String[] {cls.substring(0, slash).replace('/', '.'), cls.substring(slash + 3), utf[a1[a2[i]]]});
        }
        return out;
    }

    // ---- utilities ---------------------------------------------------------------------------
    static long lastLap = System.currentTimeMillis();
    /**
     * Prints the time since the previous lap only when ANDROID_RES_TIMING is set to any value.
     * lastLap is reset either way, so each time covers a single step, and the first lap counts
     * from class initialization.
     */
    static void lap(String what) {
        if (System.getenv("ANDROID_RES_TIMING") != null) System.err.printf("[android-res] %s %.1fs%n", what, (System.currentTimeMillis() - lastLap) / 1000.0);
        lastLap = System.currentTimeMillis();
    }
    /**
     * An unset variable and an empty one both give the default.
     */
    static String env(String k, String def) { String v = System.getenv(k); return v == null || v.isEmpty() ? def : v; }

    static String run(List<String> cmd) throws IOException, InterruptedException {
        // stderr is merged into stdout and read in full before waitFor, so a process with a lot of
        // output does not stall on a full pipe while this waits. On failure the message names only
        // the first two words, e.g. "aapt2 link".
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IOException("failed (" + p.exitValue() + "): " + String.join(" ", cmd.subList(0, 2)));
        }
        return out;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    /**
     * Directories are always created. With overwrite false, a file that already exists at the
     * target is kept and the source's copy is skipped, which gives the merged assets
     * first-copied-wins.
     */
    static void copyTree(Path from, Path to, boolean overwrite) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else if (overwrite || !Files.exists(t)) Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
