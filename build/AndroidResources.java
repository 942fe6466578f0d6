// The Android part of the Maven build (run by exec-maven-plugin in generate-sources, JDK single-file launcher):
// 1. puts each AAR's classes.jar and libs/*.jar into <build>/classes (Maven leaves AARs off the class path);
// 2. links src/main/res and the AARs' res with Debian's aapt 1 into <build>/resources.apk, pinning every resource
//    to the id that the R sources of the tree give it (a generated public.xml);
// 3. writes the R classes of the libraries and com/android/tools/test_config.properties for Robolectric.
// aapt 1 wants type id 0x01 to be attr, while the given R has anim at 0x7f01 and attr at 0x7f04: the two are linked
// swapped and swapped back in the finished apk and R.
// Usage: java build/AndroidResources.java <build dir> <android-all jar>
import java.io.*;
import java.net.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs three stages from main, and each is skipped when its stamp matches: unpack AAR classes,
 * link resources with aapt, then write the R sources and the Robolectric config. Static fields
 * carry state between stages. scanRes fills original before publicXml reads it, and linkResources
 * and readGivenR fill the two package sets that writeR reads last.
 */
public class AndroidResources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String ALL_R = "com.pelnenex.tortatix.allres";
    static final Path MANIFEST = Paths.get("src/main/AndroidManifest.xml");
    /**
     * Set from the first argument before any other step, and every output is resolved under it.
     * The src/ paths are resolved against the process's working directory instead.
     */
    static Path build;

    public static void main(String[] args) throws Exception {
        build = Paths.get(args[0]);
        Path androidAll = Paths.get(args[1]);
        List<Path> aars = new ArrayList<>();
        Path list = build.resolve("aars.txt");
        if (Files.exists(list)) {
            // aars.txt holds AAR paths joined by the platform path separator. Blank pieces are
            // dropped, and a missing file means no AARs at all.
            for (String s : Files.readString(list).trim().split(File.pathSeparator)) if (!s.isBlank()) aars.add(Paths.get(s));
        }
        // Sorting keeps both the stamp and the unpack order stable, so the same inputs always give
        // the same stamp.
        Collections.sort(aars);
        // One line per AAR, with path and size, e.g. 'a.aar:1234'. Adding, removing or resizing an
        // AAR changes the stamp.
        String aarStamp = aars.stream().map(p -> p + ":" + p.toFile().length()).collect(Collectors.joining("\n"));
        // read returns null for a missing stamp, which never equals a string, so a fresh build
        // always unpacks. The stamp is written only after unpacking finishes, so an interrupted
        // unpack runs again next time.
        if (!aarStamp.equals(read(build.resolve("classes/aars.stamp")))) {
            unpackClasses(aars);
            Files.writeString(build.resolve("classes/aars.stamp"), aarStamp);
        }
        // The resource stamp contains the AAR stamp, so a changed AAR also forces a relink.
        // Returning early keeps resources.apk, the R sources and the test config from the last
        // run.
        String resStamp = aarStamp + "\n" + inputsStamp();
        if (resStamp.equals(read(build.resolve("res.stamp")))) return;
        linkResources(aars, androidAll);
        Files.writeString(build.resolve("res.stamp"), resStamp);
    }

    static String read(Path p) throws IOException { return Files.exists(p) ? Files.readString(p) : null; }

    /**
     * Builds one 'path:size:mtime' line per file under each root, with files sorted per root so
     * the text is stable. A root that does not exist adds nothing.
     */
    static String inputsStamp() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String dir : new String[]{"src/main/res", "src/main/assets", "src/main/AndroidManifest.xml", "src/main/java", "src/pending/java", "build/AndroidResources.java"}) {
            Path d = Paths.get(dir);
            if (!Files.exists(d)) continue;
            try (Stream<Path> s = Files.walk(d)) {
                for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    // Under the Java roots only R.java and R.<digits>.java count, the same files
                    // readGivenR parses. Other source changes do not force a relink.
                    if (dir.endsWith("/java") && !p.getFileName().toString().matches("R(\\.\\d+)?\\.java")) continue;
                    sb.append(p).append(':').append(Files.size(p)).append(':').append(Files.getLastModifiedTime(p).toMillis()).append('\n');
                }
            }
        }
        return sb.toString();
    }

    // ---- 1. classes ----
    static void unpackClasses(List<Path> aars) throws IOException {
        Path classes = build.resolve("classes");
        // Clearing first removes the classes of an AAR that left the list.
        deleteTree(classes);
        Files.createDirectories(classes);
        for (Path aar : aars) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                            for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                                // By operator precedence this skips directories, and META-INF
                                // entries other than .kotlin_module files.
                                if (c.isDirectory() || c.getName().startsWith("META-INF/") && !c.getName().endsWith(".kotlin_module")) continue;
                                Path out = classes.resolve(c.getName());
                                // AARs are handled in sorted order and Files.write truncates, so a
                                // path present in two jars keeps the later jar's copy.
                                Files.createDirectories(out.getParent());
                                byte[] b = in.readAllBytes();
                                // Only .class files pass through jetify; other files in the jars
                                // are copied byte for byte.
                                Files.write(out, c.getName().endsWith(".class") ? jetify(b) : b);
                            }
                        }
                    }
                }
            }
        }
    }

    // Old support-library names in a class (emojicon 1.4.1) pointed at AndroidX, as Jetifier does: the class
    // file's constant pool is rewritten, the rest copied as it is.
    static final String[][] SUPPORT = {
            {"android/support/v4/app/", "androidx/fragment/app/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
            {"android/support/v7/widget/", "androidx/appcompat/widget/"}};

    static byte[] jetify(byte[] b) throws IOException {
        // ISO-8859-1 maps each byte to one char, so an ASCII name in the constant pool shows up in
        // this string. A class without the prefix is returned unchanged.
        if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) return b;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Copies the magic number, then the minor and major version together as one int.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // constant_pool_count is one more than the number of slots, and slot 0 is unused, so the
        // loop starts at 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // Tag 1 is a Utf8 entry. readUTF and writeUTF use the class file's two-byte
                    // length and modified UTF-8, so a replacement of a different length rewrites
                    // its own length. Other structures refer to the pool only by index.
                    String s = in.readUTF();
                    // Each mapping is applied in turn, e.g. 'Landroid/support/v4/view/ViewPager;'
                    // becomes 'Landroidx/viewpager/widget/ViewPager;'.
                    for (String[] m : SUPPORT) s = s.replace(m[0], m[1]);
                    out.writeUTF(s);
                    break;
                // Class, String, MethodType, Module and Package entries each hold one two-byte
                // index.
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                // MethodHandle holds a one-byte kind and a two-byte index.
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                // Long and Double take eight bytes and two pool slots, so the index also skips the
                // following slot.
                case 5: case 6:
                    out.writeLong(in.readLong());
                    i++;
                    break;
                default:  // 3, 4, 9, 10, 11, 12, 17, 18: four bytes
                    out.writeInt(in.readInt());
            }
        }
        // Everything after the pool is copied raw, because those parts point into the pool by
        // index and the indexes do not change.
        in.transferTo(out);
        return bytes.toByteArray();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order visits children before their parent, so each directory is empty
            // when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    // ---- 2. resources ----
    static final Map<String, String> aarPackages = new LinkedHashMap<>();

    static void linkResources(List<Path> aars, Path androidAll) throws Exception {
        Path work = build.resolve("aar");
        deleteTree(work);
        Files.createDirectories(work);
        List<Path> resDirs = new ArrayList<>();
        // The -S order is the project's own res if present, then the generated folder holding
        // public.xml, then each AAR that has resources.
        if (Files.isDirectory(Paths.get("src/main/res"))) resDirs.add(Paths.get("src/main/res"));
        Path generated = work.resolve("_generated/res/values");
        Files.createDirectories(generated);
        resDirs.add(generated.getParent());
        for (Path aar : aars) {
            // e.g. 'core-1.0.aar' unpacks into the folder 'core-1.0'.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve(name);
            boolean hasRes = false;
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (n.equals("AndroidManifest.xml")) {
                        // A regex runs on the raw manifest text. The first package attribute found
                        // maps the library package to the AAR name, which writeR uses later.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) aarPackages.put(m.group(1), name);
                    }
                    // Only files under res/ are extracted. An AAR with none leaves hasRes false
                    // and adds no -S folder.
                    if (!n.startsWith("res/") || e.isDirectory()) continue;
                    hasRes = true;
                    Path out = dir.resolve(n);
                    Files.createDirectories(out.getParent());
                    byte[] b = z.getInputStream(e).readAllBytes();
                    // XML is decoded as UTF-8 and passed through fixUp; other files such as images
                    // are copied unchanged.
                    if (n.endsWith(".xml")) b = fixUp(n, new String(b, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    Files.write(out, b);
                }
            }
            if (hasRes) resDirs.add(dir.resolve("res"));
        }
        // what each res dir declares
        Map<String, Set<String>> existing = new HashMap<>();
        // Maps each type to every name any res folder declares, with dots turned into underscores
        // to match R fields. This call also fills original.
        for (Path d : resDirs) scanRes(d, existing);
        // the ids the tree's R sources give
        Map<String, Map<String, Integer>> given = readGivenR();
        // public.xml goes into the generated values folder, which is already in resDirs, so aapt
        // reads it with the other resources.
        Files.writeString(generated.resolve("public.xml"), publicXml(given, existing));
        Path ext = frameworkExtension(androidAll, work);
        Path apk = build.resolve("resources.apk");
        Path rOut = build.resolve("aapt-r");
        deleteTree(rOut);
        Files.createDirectories(rOut);
        // -I adds the stock framework apk and the generated extension as included packages, so
        // references to their attributes resolve.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", MANIFEST.toString(), "-I", FRAMEWORK, "-I", ext.toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        // -m with -J writes R.java into a package folder under aapt-r, and --custom-package puts
        // every resource into the single ALL_R class.
        cmd.addAll(List.of("-m", "-J", rOut.toString(), "--custom-package", ALL_R, "-F", apk.toString()));
        run(cmd, true);
        // aapt numbers attr as type 1 and anim as type 4. swapApk and writeR turn both back to the
        // numbering the R sources use.
        swapApk(apk);
        writeR(rOut);
        // Written under test-classes so Robolectric finds it on the test class path, pointing it
        // at the manifest and this apk.
        Path props = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_merged_manifest=" + MANIFEST.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=com.pelnenex.tortatix\n");
    }

    // The edits aapt 1 needs in resources written for aapt 2.
    static String fixUp(String name, String s) {
        // e.g. '<id name="x"/>' becomes '<item type="id" name="x"/>'.
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // These two lines drop the format attribute from attrs that reuse an android: name,
        // whether format comes before or after name.
        s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        s = s.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1");
        // A dimen whose value ends in %, e.g. '<dimen name="w">50%</dimen>', becomes an item of
        // type dimen with format fraction.
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
        // Outside values folders, for example in layouts, '@id/' becomes '@+id/', which declares
        // the id where it is used.
        if (!name.startsWith("res/values")) s = s.replace("\"@id/", "\"@+id/");
        return s;
    }

    /**
     * string-array and integer-array come before string and integer in the alternation, so
     * '<string-array' is not read as a string tag. Group 2 holds the tag's attributes.
     */
    static final Pattern VALUE = Pattern.compile("<(string-array|integer-array|string|color|dimen|style|bool|integer|array|plurals|attr|item|drawable|fraction)\\b([^>]*)>");
    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    static final Pattern TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    /**
     * Maps 'type/name_with_underscores' to the name as written, e.g. 'style/Theme_App' to
     * 'Theme.App'. public.xml can then match R field names while naming resources the way aapt
     * knows them. On duplicates the last scan wins.
     */
    static final Map<String, String> original = new HashMap<>();

    static void scanRes(Path dir, Map<String, Set<String>> out) throws IOException {
        if (!Files.isDirectory(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The type is the folder name up to its first qualifier: 'drawable-hdpi' gives
                // 'drawable', and 'values-v21' gives 'values'.
                String folder = p.getParent().getFileName().toString();
                String type = folder.split("-")[0];
                String file = p.getFileName().toString();
                // Non-XML files give empty text, so only their file name is recorded.
                String text = file.endsWith(".xml") ? Files.readString(p) : "";
                if (type.equals("values")) {
                    Matcher m = VALUE.matcher(text);
                    while (m.find()) {
                        Matcher n = NAME.matcher(m.group(2));
                        if (!n.find()) continue;
                        String t = m.group(1);
                        // A bare item is a resource only with a type attribute, e.g. '<item
                        // type="id" name="x"/>' counts as id/x.
                        if (t.equals("item")) {
                            Matcher tt = TYPE.matcher(m.group(2));
                            if (!tt.find()) continue;  // an item of a style or array
                            t = tt.group(1);
                        }
                        if (t.endsWith("-array")) t = "array";
                        String nm = n.group(1);
                        // Redeclared android: attributes belong to the framework package, so they
                        // are not recorded.
                        if (t.equals("attr") && nm.startsWith("android:")) continue;
                        out.computeIfAbsent(t, k -> new HashSet<>()).add(nm.replace('.', '_'));
                        original.put(t + "/" + nm.replace('.', '_'), nm);
                    }
                } else {
                    // Strips the extension, and .9 for nine-patches, so 'btn.9.png' gives 'btn'.
                    out.computeIfAbsent(type, k -> new HashSet<>()).add(file.replaceAll("(\\.9)?\\.[^.]+$", ""));
                }
                // Any XML file, values or not, may declare ids inline with @+id/, and each one is
                // added under id.
                Matcher m = PLUS_ID.matcher(text);
                while (m.find()) out.computeIfAbsent("id", k -> new HashSet<>()).add(m.group(1));
            }
        }
    }

    // type -> name -> id, from every R source of the tree; attrs named by the styleable index fields.
    static final Set<String> treeRPackages = new TreeSet<>();

    static Map<String, Map<String, Integer>> readGivenR() throws IOException {
        Map<String, Map<String, Integer>> r = new TreeMap<>();
        // Modifiers are optional, so a bare 'name = 0x7f010000;' also matches. Values may be hex
        // or decimal.
        Pattern field = Pattern.compile("(?:(?:public\\s+)?(?:static\\s+final|final\\s+static)\\s+int\\s+)?(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        // Matches 'static final int[] Name = {...}' with or without 'new int[]', capturing the
        // name and the comma-separated list.
        Pattern array = Pattern.compile("(?:public\\s+)?(?:static\\s+final|final\\s+static)\\s+int\\s*\\[\\]\\s*(\\w+)\\s*=\\s*(?:new\\s+int\\s*\\[\\s*\\]\\s*)?\\{([^}]*)\\}");
        Pattern cls = Pattern.compile("\\bclass\\s+(\\w+)\\s*\\{");
        for (String root : new String[]{"src/main/java", "src/pending/java"}) {
            if (!Files.isDirectory(Paths.get(root))) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(Paths.get(root))) {
                files = s.filter(p -> p.getFileName().toString().matches("R(\\.\\d+)?\\.java")).collect(Collectors.toList());
            }
            for (Path f : files) {
                // Comments are stripped first, so fields inside comments are not read.
                String text = Files.readString(f).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\n]*", "");
                Matcher pk = Pattern.compile("package\\s+([\\w.]+)\\s*;").matcher(text);
                if (pk.find()) treeRPackages.add(pk.group(1));
                // split into inner classes by brace depth
                Matcher c = cls.matcher(text);
                List<Integer> starts = new ArrayList<>();
                List<String> names = new ArrayList<>();
                // Each class keyword opens a candidate inner class. The outer R is skipped by
                // name, and each inner class name becomes a resource type.
                while (c.find()) { if (!c.group(1).equals("R")) { starts.add(c.end()); names.add(c.group(1)); } }
                for (int i = 0; i < names.size(); i++) {
                    int st = starts.get(i), depth = 1, j = st;
                    // Depth starts at 1 just after the opening brace. The scan stops one past the
                    // matching closing brace, so the body excludes both braces.
                    while (depth > 0 && j < text.length()) { char ch = text.charAt(j++); if (ch == '{') depth++; else if (ch == '}') depth--; }
                    String body = text.substring(st, j - 1);
                    String type = names.get(i);
                    Map<String, Integer> m = r.computeIfAbsent(type, k -> new TreeMap<>());
                    if (type.equals("styleable")) {
                        Map<String, int[]> arrays = new HashMap<>();
                        Matcher a = array.matcher(body);
                        while (a.find()) {
                            String[] parts = a.group(2).trim().isEmpty() ? new String[0] : a.group(2).split(",");
                            int[] v = new int[parts.length];
                            // Long.decode reads both hex and decimal and, unlike Integer.decode,
                            // accepts hex with the top bit set. The cast keeps the low 32 bits.
                            for (int k = 0; k < parts.length; k++) v[k] = (int) Long.decode(parts[k].trim()).longValue();
                            arrays.put(a.group(1), v);
                        }
                        Matcher fm = field.matcher(body);
                        Map<String, Integer> attrs = r.computeIfAbsent("attr", k -> new TreeMap<>());
                        while (fm.find()) {
                            String n = fm.group(1);
                            int idx = (int) Long.decode(fm.group(2)).longValue();
                            for (Map.Entry<String, int[]> e : arrays.entrySet()) {
                                // In a styleable the int fields are indexes into the arrays. e.g.
                                // array Foo = {0x7f040002, 0x010100d4} with field Foo_bar = 0
                                // gives attr 'bar' with id 0x7f040002. An index past the array's
                                // end is ignored.
                                if (n.startsWith(e.getKey() + "_") && idx < e.getValue().length) {
                                    String attr = n.substring(e.getKey().length() + 1);
                                    int id = e.getValue()[idx];
                                    // Only app ids with top byte 0x7f are kept, and names starting
                                    // android_ are excluded. putIfAbsent keeps the first id seen
                                    // for a name.
                                    if ((id >>> 24) == 0x7f && !attr.startsWith("android_")) attrs.putIfAbsent(attr, id);
                                }
                            }
                        }
                    } else {
                        Matcher fm = field.matcher(body);
                        while (fm.find()) m.putIfAbsent(fm.group(1), (int) Long.decode(fm.group(2)).longValue());
                    }
                }
            }
        }
        // Only the attrs derived from styleables are kept, not the styleable entry itself.
        r.remove("styleable");
        return r;
    }

    /**
     * Exchanges type ids 1 and 4 inside the app package and leaves any other id unchanged. e.g.
     * 0x7f010005 becomes 0x7f040005 and back, while 0x7f020003 and 0x01010000 stay as they are. It
     * is its own inverse, so it serves both directions.
     */
    static int swapType(int id) {
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >>> 16) & 0xff;
        if (t == 1) return (id & 0xff00ffff) | (4 << 16);
        if (t == 4) return (id & 0xff00ffff) | (1 << 16);
        return id;
    }

    static String publicXml(Map<String, Map<String, Integer>> given, Map<String, Set<String>> existing) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        Set<Integer> usedTypes = new TreeSet<>();
        for (Map.Entry<String, Map<String, Integer>> t : given.entrySet()) {
            String type = t.getKey();
            Set<String> have = existing.getOrDefault(type, Set.of());
            for (Map.Entry<String, Integer> e : t.getValue().entrySet()) {
                // Each given id is also declared with an item, so its public pin has a resource
                // behind it. Other types are pinned only for names some res folder declares.
                if (type.equals("id")) sb.append("  <item type=\"id\" name=\"").append(e.getKey()).append("\"/>\n");
                else if (!have.contains(e.getKey())) continue;
                // Pins use aapt's numbering, e.g. anim 0x7f010003 from R is pinned at 0x7f040003.
                int id = swapType(e.getValue());
                usedTypes.add((id >>> 16) & 0xff);
                sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, original.getOrDefault(type + "/" + e.getKey(), e.getKey()), id));
            }
        }
        // each type keeps the type id the R sources give it (attr and anim swapped), the others get free ones, so
        // that aapt numbers no type over a pinned one; a type with no pinned entry gets its first entry pinned
        Map<String, Integer> typeIds = new HashMap<>();
        for (Map.Entry<String, Map<String, Integer>> t : given.entrySet()) {
            // A type's id byte comes from its first entry. Because given holds sorted maps, that
            // is the entry with the smallest name.
            t.getValue().values().stream().findFirst().ifPresent(v -> typeIds.put(t.getKey(), (swapType(v) >>> 16) & 0xff));
        }
        // These defaults hold the swapped places even when R gives no attr or anim.
        typeIds.putIfAbsent("attr", 1);
        typeIds.putIfAbsent("anim", 4);
        usedTypes.addAll(typeIds.values());
        int next = 2;
        // Types are visited sorted by name, so free type ids are handed out in the same order on
        // every run.
        for (String type : new TreeSet<>(existing.keySet())) {
            Map<String, Integer> g = given.getOrDefault(type, Map.of());
            // A type is skipped here when at least one of its names was pinned above. ids are
            // never pinned here; the loop above declares them.
            if (type.equals("id") || g.keySet().stream().anyMatch(existing.get(type)::contains)) continue;
            Integer tid = typeIds.get(type);
            if (tid == null) {
                while (usedTypes.contains(next)) next++;
                tid = next;
                usedTypes.add(tid);
            }
            // Entry numbers R gives this type are avoided, even for names absent here. The lowest
            // free number is used, or 0 if none are taken.
            Set<Integer> taken = g.values().stream().map(v -> v & 0xffff).collect(Collectors.toSet());
            int entry = 0;
            while (taken.contains(entry)) entry++;
            // The alphabetically first name is pinned, e.g. at 0x7f050000 for a type given id 5
            // with no taken entries.
            String first = new TreeSet<>(existing.get(type)).first();
            sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x%04x\"/>\n", type, original.getOrDefault(type + "/" + first, first), tid, entry));
        }
        return sb.append("</resources>\n").toString();
    }

    // Framework resources newer than Debian's framework-res.apk (API 29) that the AARs use, at their real ids.
    static Path frameworkExtension(Path androidAll, Path work) throws Exception {
        Set<String> known = new HashSet<>();
        // Collects each type/name the stock framework apk defines, from aapt's dump. The output is
        // read to the end before waitFor, so a full pipe cannot stall the process.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+):");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = in.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                if (m.find()) known.add(m.group(1) + "/" + m.group(2));
            }
        }
        p.waitFor();
        Path dir = work.resolve("_framework-ext");
        Files.createDirectories(dir.resolve("res/values"));
        StringBuilder values = new StringBuilder("<resources>\n");
        // A null parent means this loader sees only the android-all jar and the bootstrap classes.
        // forName is told not to initialize R$attr.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            Class<?> attr = Class.forName("android.R$attr", false, cl);
            for (java.lang.reflect.Field f : attr.getFields()) {
                // Attrs the framework apk already defines are skipped; the rest are the newer
                // ones.
                if (known.contains("attr/" + f.getName())) continue;
                int id = f.getInt(null);
                // Only ids of the form 0x0101xxxx are taken.
                if ((id >>> 16) != 0x0101) continue;
                // Each new attr gets a format list broad enough for any use, except lStar, which
                // is declared as float.
                values.append("  <attr name=\"").append(f.getName()).append("\" format=\"")
                        .append(f.getName().equals("lStar") ? "float" : "reference|string|integer|boolean|color|float|dimension|fraction|enum|flags")
                        .append("\"/>\n");
                values.append(String.format("  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", f.getName(), id));
            }
        }
        Files.writeString(dir.resolve("res/values/values.xml"), values.append("</resources>\n").toString());
        // The manifest declares package android. With -x aapt numbers the package 0x01, so the
        // pinned 0x0101xxxx ids fit it.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
        Path apk = dir.resolve("framework-ext.apk");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), false);
        return apk;
    }

    static void run(List<String> cmd, boolean show) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // stderr is merged into stdout, and all output is read before waitFor, so a chatty aapt
        // cannot stall on a full pipe.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // Drops blank lines and the listed noise lines. With show set, anything left is printed.
        String shown = Arrays.stream(out.split("\n"))
                .filter(l -> !l.contains("entry count inconsistent") && !l.contains("Package not found for resource #0101") && !l.contains("is beyond type entryCount")
                        && !l.contains("warning:") && !l.contains("No default translation") && !l.isBlank()
                        && !l.contains("is not in a legal format") && !l.contains("Found item"))
                .collect(Collectors.joining("\n"));
        // Precedence makes this (show and not empty) or failed, so a failure always prints the
        // filtered output.
        if (show && !shown.isEmpty() || rc != 0) System.out.println(shown);
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "): " + String.join(" ", cmd));
    }

    // ---- the anim/attr swap in the linked apk ----
    static void swapApk(Path apk) throws IOException {
        // Builds a new zip beside the apk and moves it over the apk only after every entry is
        // written.
        Path tmp = apk.resolveSibling("resources.tmp");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] b = in.getInputStream(e).readAllBytes();
                String n = e.getName();
                if (n.equals("resources.arsc")) b = swapArsc(b);
                else if (n.endsWith(".xml") && b.length > 8 && b[0] == 3 && b[1] == 0) b = swapXml(b);
                ZipEntry o = new ZipEntry(n);
                // ZipOutputStream needs the size, compressed size and CRC up front for a STORED
                // entry. Deflated entries get these computed as they are written.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(b);
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(b.length);
                    o.setCompressedSize(b.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(b);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    // Every aligned 0x7f01xxxx / 0x7f04xxxx word outside the string pools is a resource id (a reference, an
    // attribute name or a style parent): swap it.
    static byte[] swapWords(byte[] b, int from, int to) {
        // Little-endian words at from, from+4 and so on, up to to, are swapped in place. The array
        // passed in is also the one returned.
        ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = from; i + 4 <= to; i += 4) {
            int w = bb.getInt(i);
            int s = swapType(w);
            if (s != w) bb.putInt(i, s);
        }
        return b;
    }

    static byte[] swapXml(byte[] b) {
        ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        // Bytes 2 and 3 give the size of the file header, and the first child chunk starts right
        // after it.
        int pos = bb.getShort(2) & 0xffff;
        while (pos + 8 <= b.length) {
            // Each chunk holds its type at +0 and its total size at +4. Skipping the pool keeps
            // text bytes that look like ids from being altered.
            int type = bb.getShort(pos) & 0xffff, size = bb.getInt(pos + 4);
            if (type != 0x0001) swapWords(b, pos + 8, pos + size);  // all but the string pool
            pos += size;
        }
        return b;
    }

    static byte[] swapArsc(byte[] b) {
        ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        // Top-level chunks start after the table header. Only package chunks are edited, so the
        // global string pool stays as it is.
        int headerSize = bb.getShort(2) & 0xffff;
        int pos = headerSize;
        while (pos < b.length) {
            int type = bb.getShort(pos) & 0xffff, hs = bb.getShort(pos + 2) & 0xffff, size = bb.getInt(pos + 4);
            if (type == 0x0200) swapPackage(bb, b, pos, hs, size);
            pos += size;
        }
        return b;
    }

    static void swapPackage(ByteBuffer bb, byte[] b, int pkg, int hs, int size) {
        // The package header has an 8-byte chunk header, a 4-byte id and a 256-byte name, then the
        // offset of the type-name pool. That offset is relative to the package start.
        int typeStrings = pkg + bb.getInt(pkg + 8 + 4 + 256);
        // type names: the pool's string offsets, index = type id - 1
        int poolHs = bb.getShort(typeStrings + 2) & 0xffff;
        // The pool's string count is at +8, and its offset array starts right after the pool
        // header.
        int count = bb.getInt(typeStrings + 8);
        // Swapping the offsets of strings 0 and 3 names type 1 anim and type 4 attr, matching the
        // ids swapped below. A pool with fewer than four names is left unchanged.
        if (count >= 4) {
            int o0 = bb.getInt(typeStrings + poolHs), o3 = bb.getInt(typeStrings + poolHs + 12);
            bb.putInt(typeStrings + poolHs, o3);
            bb.putInt(typeStrings + poolHs + 12, o0);
        }
        // Child chunks run from the end of the package header, of size hs, to the package's total
        // size.
        int pos = pkg + hs;
        while (pos < pkg + size) {
            int type = bb.getShort(pos) & 0xffff, chs = bb.getShort(pos + 2) & 0xffff, csize = bb.getInt(pos + 4);
            if (type == 0x0202 || type == 0x0201) {
                // The byte after each chunk's 8-byte header is its type id, and both chunk kinds
                // get 1 and 4 exchanged. Only 0x0201 chunks also have their words after the header
                // swapped.
                int id = b[pos + 8] & 0xff;
                if (id == 1) b[pos + 8] = 4; else if (id == 4) b[pos + 8] = 1;
                if (type == 0x0201) swapWords(b, pos + chs, pos + csize);
            }
            pos += csize;
        }
    }

    // ---- 3. R classes ----
    static void writeR(Path rOut) throws IOException {
        Path src;
        // aapt -m puts R.java inside a package folder under aapt-r. The first one found is used,
        // and orElseThrow fails the build if there is none.
        try (Stream<Path> s = Files.walk(rOut)) { src = s.filter(p -> p.getFileName().toString().equals("R.java")).findFirst().orElseThrow(); }
        String text = Files.readString(src);
        // Swaps the literals the same way swapType does, e.g. 0x7f010002 becomes 0x7f040002. Only
        // lowercase hex of exactly this form matches.
        Matcher hex = Pattern.compile("0x7f0([14])([0-9a-f]{4})").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (hex.find()) hex.appendReplacement(sb, "0x7f0" + (hex.group(1).equals("1") ? "4" : "1") + hex.group(2));
        hex.appendTail(sb);
        // final is removed from R and its inner classes so the library R classes written below can
        // extend them.
        text = sb.toString().replace("public static final class", "public static class").replace("public final class R", "public class R");
        Path gen = build.resolve("generated-sources/aapt");
        // Clearing the whole folder also removes the R of any library no longer in the build.
        deleteTree(gen);
        Path allR = gen.resolve(ALL_R.replace('.', '/') + "/R.java");
        Files.createDirectories(allR.getParent());
        Files.writeString(allR, text);
        List<String> inner = new ArrayList<>();
        Matcher c = Pattern.compile("public static class (\\w+) \\{").matcher(text);
        while (c.find()) inner.add(c.group(1));
        // Writes one R per library package, in the order the AARs were read. A package whose R
        // already exists in the tree keeps it and gets none here.
        for (String pkg : aarPackages.keySet()) {
            if (treeRPackages.contains(pkg)) continue;
            StringBuilder r = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            // Each inner class extends the matching ALL_R class. A library's R.string.foo then
            // resolves to the inherited static field.
            for (String t : inner) r.append("    public static final class ").append(t).append(" extends ").append(ALL_R).append(".R.").append(t).append(" {}\n");
            Path f = gen.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, r.append("}\n").toString());
        }
    }
}
