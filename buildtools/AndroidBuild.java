/*
 * Prepares an Android app for a plain JVM compile and Robolectric tests. main extracts the AARs
 * and rewrites each library's res into a copy that aapt 1 accepts. It then runs one aapt package
 * over the app and library resources, and finally writes the library R classes, a filtered source
 * tree and the test properties. The static base, target, frameworkRes and frameworkIds are set in
 * main and read by the helpers, so main must run first. Attr-format sets pass through the res
 * patching in library order: each patched library adds its formats, so later libraries strip them.
 * Extracted AARs are kept between runs by a .done marker.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android steps of the Maven build (run by exec-maven-plugin in generate-sources, as a Java source program):
 * <ol>
 * <li>extracts each AAR under target/aars: its classes.jar and libs/*.jar onto the class path (target/classes, or
 * target/test-classes for the test AARs), its res/, R.txt and manifest under target/aar/NAME;</li>
 * <li>copies each AAR's res/ with the changes Debian's aapt 1 needs to read it;</li>
 * <li>runs aapt over src/main/res and those res/ dirs: the app's R, R.txt and the resource apk;</li>
 * <li>writes an R class for each library package, from its own R.txt with the app's final ids;</li>
 * <li>copies src/main/java, less the files named in not-compiling.txt, to target/app-sources;</li>
 * <li>writes com/android/tools/test_config.properties for Robolectric.</li>
 * </ol>
 * Arguments: project dir, build dir, framework-res.apk.
 */
public class AndroidBuild {
    /**
     * The app's own package: it seeds the set of packages whose R is already written, so no
     * library R replaces the one aapt generates, and it is the custom package handed to
     * Robolectric.
     */
    static final String APP_PACKAGE = "com.quavalor.texasroadhouse";
    /** Framework attrs newer than the API 29 framework-res.apk that libraries put in styleables, with their ids. */
    static final Map<String, Integer> NEWER_ANDROID_ATTRS = Map.of("lStar", 0x01010647);

    /**
     * Set once at the top of main and read by most helpers; base and target are made absolute,
     * while frameworkRes is passed to aapt as given.
     */
    static Path base, target, frameworkRes;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        frameworkRes = Paths.get(args[2]);
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        List<Path> libraries = new ArrayList<>();
        // Main AARs feed the class path, and their extracted dirs become the libraries whose res
        // and R are processed; test AARs only add classes to test-classes, so their resources
        // reach neither aapt nor an R class.
        for (Path aar : list(target.resolve("aars/main"), ".aar")) libraries.add(extractAar(aar, classes));
        for (Path aar : list(target.resolve("aars/test"), ".aar")) extractAar(aar, testClasses);

        // Must be filled before writeLibraryR, whose attrId reads this static map for android_
        // styleable children.
        frameworkIds = frameworkAttrs();
        Set<String> frameworkAttrs = frameworkIds.keySet();
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res"));
        Set<String> definedFormats = new HashSet<>();
        // definedFormats starts with the formats the app's res declares and grows library by
        // library inside patchRes; formattedAnywhere is filled once from every res and is only
        // read afterwards.
        collectAttrFormats(base.resolve("src/main/res"), definedFormats);
        Set<String> formattedAnywhere = new HashSet<>(definedFormats);
        for (Path library : libraries) collectAttrFormats(library.resolve("res"), formattedAnywhere);
        for (Path library : libraries) {
            Path res = library.resolve("res");
            if (Files.isDirectory(res)) {
                // Each library reaches aapt as its patched copy res-aapt, after the app's res and
                // in the sorted AAR order from list.
                resDirs.add(patchRes(res, library.resolve("res-aapt"), frameworkAttrs, definedFormats, formattedAnywhere));
            }
        }
        Path gen = target.resolve("generated-sources/r");
        // Cleared first so R classes of packages no longer present do not stay among the generated
        // sources.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = Files.createDirectories(target.resolve("r-txt"));
        // -m makes package folders under gen for R.java, -F writes the resource apk later named in
        // the test config, and --output-text-symbols writes R.txt into r-txt for the final ids.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "-J", gen.toString(),
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(), "--auto-add-overlay", "--no-version-vectors",
                "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", symbols.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) aapt.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        // A patched copy whose res held no files is never created, so this check keeps a missing
        // dir out of the -S list.
        for (Path dir : resDirs) if (Files.isDirectory(dir)) aapt.addAll(List.of("-S", dir.toString()));
        run(aapt);

        Map<String, String> appSymbols = readSymbols(symbols.resolve("R.txt"));
        Set<String> written = new HashSet<>(Set.of(APP_PACKAGE));
        for (Path library : libraries) {
            Path rTxt = library.resolve("R.txt");
            String pkg = manifestPackage(library.resolve("AndroidManifest.xml"));
            // Skips a library with no manifest package, no R.txt, or a package already written; a
            // false add means the app's package or an earlier library's, so the first in sorted
            // order wins.
            if (pkg == null || !Files.exists(rTxt) || !written.add(pkg)) continue;
            writeLibraryR(pkg, rTxt, appSymbols, gen);
        }

        copySources();
        // Names resources.ap_, so it must follow the aapt run.
        writeTestConfig(testClasses);
    }

    // ---- AARs ----

    static List<Path> list(Path dir, String suffix) throws IOException {
        // A missing folder gives an empty list, so an absent aars/main or aars/test is not an
        // error; the sort keeps library order, and with it the first-wins rules, the same on every
        // run.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static Path extractAar(Path aar, Path classes) throws IOException {
        // Strips only a trailing .aar: "core-1.2.aar" is extracted to aar/core-1.2.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path out = target.resolve("aar").resolve(name);
        // The marker is written only after extraction and jar copying finish, so a run cut short
        // re-extracts that AAR from nothing next time.
        boolean fresh = !Files.exists(out.resolve(".done"));
        if (fresh) {
            deleteTree(out);
            unzip(aar, out, e -> true);
        }
        List<Path> jars = new ArrayList<>();
        // Jars are unpacked on every run, even when the AAR was already extracted, so an emptied
        // classes dir is refilled.
        if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
        jars.addAll(list(out.resolve("libs"), ".jar"));
        for (Path jar : jars) {
            // Entries such as META-INF/MANIFEST.MF are left out, while META-INF/services/x and any
            // .kotlin_module file are copied.
            unzip(jar, classes, e -> !e.startsWith("META-INF/") || e.endsWith(".kotlin_module")
                    || e.startsWith("META-INF/services/"));
        }
        Files.writeString(out.resolve(".done"), "");
        return out;
    }

    interface EntryFilter { boolean accept(String entry); }

    static void unzip(Path zip, Path dir, EntryFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries add nothing, since createDirectories makes each file's parent
                // anyway.
                if (e.isDirectory() || !filter.accept(e.getName())) continue;
                Path to = dir.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dir, such as "../x", is not written.
                if (!to.startsWith(dir)) continue;
                Files.createDirectories(to.getParent());
                // Files of the same name are overwritten, so across jars unpacked in sorted order
                // the last one wins.
                Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---- resources for aapt 1 ----

    /** The framework's attrs (API 29) by name, with their ids: one aapt dump, cached under target/. */
    static Map<String, Long> frameworkAttrs() throws IOException, InterruptedException {
        Path cache = target.resolve("framework-attrs.txt");
        // Once this file exists, aapt is not run again and its lines are used as they stand.
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder("aapt", "dump", "resources", frameworkRes.toString()).redirectErrorStream(true).start();
            List<String> lines = new ArrayList<>();
            // Group 1 is the hex id and group 2 the attr name; they are stored as "name 0x..."
            // lines.
            Pattern spec = Pattern.compile("spec resource (0x[0-9a-f]+) android:attr/([A-Za-z0-9_]+):");
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    Matcher m = spec.matcher(line);
                    if (m.find()) lines.add(m.group(2) + " " + m.group(1));
                }
            }
            // The exit status is read only after all output is consumed, so the process cannot
            // stall on a full pipe; the cache is written only on success.
            if (p.waitFor() != 0) throw new IllegalStateException("failed: aapt dump resources " + frameworkRes);
            Files.write(cache, lines);
        }
        Map<String, Long> attrs = new HashMap<>();
        for (String line : Files.readAllLines(cache)) {
            String[] parts = line.split(" ");
            // Long.decode reads the 0x prefix as hex.
            attrs.put(parts[0], Long.decode(parts[1]));
        }
        return attrs;
    }

    /**
     * One whole attr tag up to its first >, self-closing or opening, for formattedAttr to inspect.
     */
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\s[^>]*>");
    /**
     * The leading whitespace keeps "android:name=" from matching, since a colon precedes name
     * there.
     */
    static final Pattern NAME = Pattern.compile("\\sname=\"([^\"]+)\"");
    static final Pattern FORMAT = Pattern.compile("\\sformat=\"[^\"]*\"");

    /** The name of an attr tag that carries a format, else null. */
    static String formattedAttr(String tag) {
        Matcher n = NAME.matcher(tag);
        // Both attributes must sit in the same tag: <attr name="x" format="color"/> gives x, while
        // <attr name="x"/> gives null.
        return n.find() && FORMAT.matcher(tag).find() ? n.group(1) : null;
    }

    static void collectAttrFormats(Path res, Set<String> defined) throws IOException {
        if (!Files.isDirectory(res)) return;
        for (Path f : xmlFiles(res)) {
            // Only files directly in a values folder, such as values or values-v21, are read.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            // Tags inside declare-styleable count too, so an attr given a format only within a
            // styleable is still recorded.
            Matcher m = ATTR_TAG.matcher(Files.readString(f));
            while (m.find()) {
                String name = formattedAttr(m.group());
                if (name != null) defined.add(name);
            }
        }
    }

    static List<Path> xmlFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Sorted paths give a fixed order, so when two files define the same macro, the later
            // path's value is kept.
            return s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Matches a -vNN qualifier followed by another qualifier or the folder's end: values-v31 gives
     * 31, while values-night gives no match.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)(-|$)");

    /** Copies res to out with the changes aapt 1 needs; attrs whose format another res already gave lose theirs. */
    static Path patchRes(Path res, Path out, Set<String> frameworkAttrs, Set<String> definedFormats,
                         Set<String> formattedAnywhere) throws IOException {
        // Rebuilt from nothing each run, so files removed from res do not linger in the copy.
        deleteTree(out);
        Map<String, String> macros = new HashMap<>();
        // Only macros whose body is plain text match; bodies are trimmed before substitution.
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
        for (Path f : xmlFiles(res)) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Set<String> formatsHere = new HashSet<>();
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                String folder = f.getParent().getFileName().toString();
                Matcher v = VERSION.matcher(folder);
                // Folders above API 29, the level of framework-res.apk, are left out whole;
                // unversioned folders and those up to v29 are copied.
                if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
                Path to = out.resolve(res.relativize(f));
                Files.createDirectories(to.getParent());
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, to);
                    continue;
                }
                String xml = Files.readString(f);
                for (Map.Entry<String, String> e : macros.entrySet().stream()
                        .sorted((a, b) -> b.getKey().length() - a.getKey().length()).collect(Collectors.toList())) {
                    xml = xml.replace("@macro/" + e.getKey(), e.getValue());
                }
                if (folder.startsWith("values")) {
                    xml = xml.replaceAll("<macro\\s+name=\"[^\"]+\"\\s*>[^<]*</macro>", "");
                    // <id name="x"/> and an empty <id name="x"></id> both become <item type="id"
                    // name="x"/>.
                    xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    // A percent dimen such as <dimen name="w">50%</dimen> becomes a fraction item
                    // holding 50%.
                    xml = xml.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%)\\s*</dimen>",
                            "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                    xml = dropNewerAndroidAttrs(xml, frameworkAttrs);
                    // Records in formatsHere the attrs whose format it keeps, so later files of
                    // this res strip repeats.
                    xml = dropRedefinedFormats(xml, definedFormats, formatsHere);
                    xml = dropBareAttrs(xml, formattedAnywhere);
                } else {
                    // Every "@id/ reference becomes "@+id/, so an id a layout only refers to is
                    // still created.
                    xml = xml.replace("\"@id/", "\"@+id/");
                    xml = dropNewerAndroidXmlAttrs(xml, frameworkAttrs);
                }
                Files.writeString(to, xml);
            }
        }
        // Added only after the whole res is walked, so within one library formatsHere alone tracks
        // repeats, and only later libraries treat these formats as defined before.
        definedFormats.addAll(formatsHere);
        return out;
    }

    static String dropNewerAndroidAttrs(String xml, Set<String> frameworkAttrs) {
        StringBuilder sb = new StringBuilder();
        // Three forms match: a self-closing attr named android:x, an item named android:x with
        // text content, and a self-closing item; whichever group matched holds x.
        Matcher m = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*/>|<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>|<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*/>").matcher(xml);
        while (m.find()) {
            String name = m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
            // Known framework attrs are written back quoted, since the match may hold $ or \ that
            // appendReplacement would interpret; unknown ones become empty.
            m.appendReplacement(sb, frameworkAttrs.contains(name) ? Matcher.quoteReplacement(m.group()) : "");
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String dropNewerAndroidXmlAttrs(String xml, Set<String> frameworkAttrs) {
        StringBuilder sb = new StringBuilder();
        // Matches an attribute with its leading whitespace: android:foo="1" is removed whole when
        // foo is not a framework attr.
        Matcher m = Pattern.compile("\\sandroid:([A-Za-z0-9_]+)=\"[^\"]*\"").matcher(xml);
        while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Non-greedy, so each match ends at the first closing tag, one block at a time.
     */
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[\\s\\S]*?</declare-styleable>");
    static final Pattern BARE_ATTR = Pattern.compile("<attr\\s+name=\"([^\"]+)\"\\s*/>");

    /** Drops top-level attrs declared with no format where some res gives that attr a format. */
    static String dropBareAttrs(String xml, Set<String> formattedAnywhere) {
        StringBuilder sb = new StringBuilder();
        Matcher styleable = STYLEABLE.matcher(xml);
        int at = 0;
        while (styleable.find()) {
            // Text between styleables goes through dropBare while each styleable block is appended
            // unchanged, so bare attr references inside styleables stay.
            sb.append(dropBare(xml.substring(at, styleable.start()), formattedAnywhere)).append(styleable.group());
            at = styleable.end();
        }
        return sb.append(dropBare(xml.substring(at), formattedAnywhere)).toString();
    }

    static String dropBare(String xml, Set<String> formattedAnywhere) {
        StringBuilder sb = new StringBuilder();
        Matcher m = BARE_ATTR.matcher(xml);
        while (m.find()) m.appendReplacement(sb, formattedAnywhere.contains(m.group(1)) ? "" : Matcher.quoteReplacement(m.group()));
        m.appendTail(sb);
        return sb.toString();
    }

    /** Keeps format= on the first definition of an attr only; android: attrs never redefine one. */
    static String dropRedefinedFormats(String xml, Set<String> definedBefore, Set<String> definedHere) {
        StringBuilder sb = new StringBuilder();
        Matcher m = ATTR_TAG.matcher(xml);
        while (m.find()) {
            String name = formattedAttr(m.group());
            // Tags without a format are kept. A formatted tag keeps its format only if it is not
            // android:, no earlier res defined it, and it comes first in this res; add runs last,
            // so only kept formats are recorded.
            boolean keep = name == null || !name.startsWith("android:") && !definedBefore.contains(name) && definedHere.add(name);
            // Only format= is cut; the name and other attributes stay.
            m.appendReplacement(sb, Matcher.quoteReplacement(keep ? m.group() : FORMAT.matcher(m.group()).replaceAll("")));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- R classes ----

    /** "type name" to value, for int symbols; "styleable Name" to "{ ... }" for arrays. */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> symbols = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // Limit 4 keeps an array whole: "int[] styleable Foo { 0x1, 0x2 }" gives key
            // "styleable Foo" and value "{ 0x1, 0x2 }", and "int id title 0x10" gives key "id
            // title".
            String[] parts = line.split(" ", 4);
            // Lines with fewer than four parts are skipped; the LinkedHashMap keeps file order,
            // which sets the child order in writeLibraryR.
            if (parts.length == 4) symbols.put(parts[1] + " " + parts[2], parts[3]);
        }
        return symbols;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // The first package= in the file counts; no match gives null and the library is skipped.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void writeLibraryR(String pkg, Path rTxt, Map<String, String> app, Path gen) throws IOException {
        // The TreeMap emits nested classes in alphabetical order of type.
        Map<String, List<String>> byType = new TreeMap<>();
        Map<String, String> lib = readSymbols(rTxt);
        // styleables: rebuild each array from the library's own child list, with the app's attr ids
        Map<String, List<String>> children = new LinkedHashMap<>();
        for (String key : lib.keySet()) {
            if (!key.startsWith("styleable ")) continue;
            // 10 is the length of "styleable ".
            String name = key.substring(10);
            if (lib.get(key).startsWith("{")) children.putIfAbsent(name, new ArrayList<>());
        }
        for (Map.Entry<String, String> e : lib.entrySet()) {
            String[] key = e.getKey().split(" ");
            if (!key[0].equals("styleable") || e.getValue().startsWith("{")) continue;
            // The longest match settles nested names: with styleables A and A_B, child A_B_c
            // belongs to A_B as c, not to A as B_c; children without an owner are dropped.
            String owner = longestStyleablePrefix(key[1], children.keySet());
            if (owner != null) children.get(owner).add(key[1].substring(owner.length() + 1));
        }
        for (Map.Entry<String, String> e : lib.entrySet()) {
            String[] key = e.getKey().split(" ");
            String type = key[0], name = key[1];
            if (type.equals("styleable")) continue;
            // Values come from the app's R.txt, which holds the final ids; symbols the app lacks
            // are left out.
            String value = app.get(e.getKey());
            if (value == null) continue;
            byType.computeIfAbsent(type, t -> new ArrayList<>()).add("public static final int " + name + " = " + value + ";");
        }
        for (Map.Entry<String, List<String>> e : children.entrySet()) {
            String styleable = e.getKey();
            List<long[]> attrs = new ArrayList<>(); // {id, childIndex}
            List<String> names = e.getValue();
            for (int i = 0; i < names.size(); i++) {
                // A child with no id is left out of the array and gets no index constant.
                Long id = attrId(names.get(i), app);
                if (id != null) attrs.add(new long[]{id, i});
            }
            // Sorted by id, and the index constants are positions in the sorted array: children b
            // (0x20) then a (0x10) give { 0x00000010, 0x00000020 }, S_a = 0 and S_b = 1.
            attrs.sort(Comparator.comparingLong(a -> a[0]));
            List<String> lines = byType.computeIfAbsent("styleable", t -> new ArrayList<>());
            lines.add("public static final int[] " + styleable + " = { "
                    + attrs.stream().map(a -> String.format("0x%08x", a[0])).collect(Collectors.joining(", ")) + " };");
            for (int i = 0; i < attrs.size(); i++) {
                // a[1] is the child's place in names, so each index constant keeps its child's
                // name after sorting.
                lines.add("public static final int " + styleable + "_" + names.get((int) attrs.get(i)[1]) + " = " + i + ";");
            }
        }
        StringBuilder sb = new StringBuilder("/* Written by buildtools/AndroidBuild.java from the library's R.txt. */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String line : e.getValue()) sb.append("    ").append(line).append('\n');
            sb.append("  }\n");
        }
        sb.append("}\n");
        // Package dots become folders: a.b gives gen/a/b/R.java.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }

    static String longestStyleablePrefix(String child, Set<String> styleables) {
        String best = null;
        for (String s : styleables) {
            // The underscore keeps child AB_x from matching styleable A.
            if (child.startsWith(s + "_") && (best == null || s.length() > best.length())) best = s;
        }
        return best;
    }

    static Long attrId(String child, Map<String, String> app) {
        if (child.startsWith("android_")) {
            String attr = child.substring(8);
            Integer newer = NEWER_ANDROID_ATTRS.get(attr);
            // Checked before the framework map, since these attrs are newer than the API 29 apk.
            if (newer != null) return (long) newer;
            return frameworkIds.get(attr);
        }
        String v = app.get("attr " + child);
        // No app attr of that name gives null; otherwise Long.decode reads the hex id.
        return v == null ? null : Long.decode(v);
    }

    static Map<String, Long> frameworkIds;

    // ---- sources and Robolectric ----

    static void copySources() throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("app-sources");
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("not-compiling.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                line = line.trim();
                // Blank and # lines are ignored; entries are paths relative to the project dir,
                // such as src/main/java/a/B.java, compared with base.relativize.
                if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
            }
        }
        // Cleared so files deleted or newly excluded since the last run disappear.
        deleteTree(out);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                if (excluded.contains(base.relativize(f).toString())) continue;
                Path to = out.resolve(src.relativize(f));
                Files.createDirectories(to.getParent());
                // COPY_ATTRIBUTES keeps the files' modification times.
                Files.copy(f, to, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    static void writeTestConfig(Path testClasses) throws IOException {
        Path assets = Files.createDirectories(target.resolve("assets"));
        // target/assets is an empty fallback; the project's assets folder takes its place when
        // present, as in the -A given to aapt.
        if (Files.isDirectory(base.resolve("src/main/assets"))) assets = base.resolve("src/main/assets");
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        p.setProperty("android_resource_apk", target.resolve("resources.ap_").toString());
        p.setProperty("android_merged_assets", assets.toString());
        p.setProperty("android_custom_package", APP_PACKAGE);
        Path file = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(file.getParent());
        try (Writer w = Files.newBufferedWriter(file)) {
            p.store(w, "Written by buildtools/AndroidBuild.java");
        }
    }

    // ---- helpers ----

    static void run(List<String> command) throws IOException, InterruptedException {
        // inheritIO shows aapt's output in the build log; a nonzero exit throws and ends main.
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", command));
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before parents, so each directory is empty when it is
            // deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
