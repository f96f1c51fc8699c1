import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (run by Maven in generate-sources with the JDK's source launcher): unpacks the libraries' AARs
 * into the class directories, rewrites the two aapt2-only forms in their values (see rewrite), and runs Debian's
 * aapt over src/main/res and the AARs' res to make R (for the app, com.ixvera.base, com.ixvera.select_photo and
 * each library package) and the resource apk that Robolectric reads. Class files that still name the old support
 * library are pointed at androidx, as Jetifier would.
 * Arguments: project dir, build dir, aapt executable, framework-res.apk.
 */
public class AarSetup {

    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path project = Path.of(args[0]);
        Path build = Path.of(args[1]);
        Path aarRes = build.resolve("aar-res");
        Set<String> mainAars = new LinkedHashSet<>(names(build.resolve("aars/main")));
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        for (String name : mainAars) {
            String pkg = unpack(build.resolve("aars/main").resolve(name), build.resolve("classes"),
                    aarRes.resolve(name), resDirs);
            if (pkg != null) packages.add(pkg);
        }
        // Test AARs give classes only (no res, no package), and any already unpacked for main is
        // not unpacked again.
        for (String name : names(build.resolve("aars/test"))) {
            if (!mainAars.contains(name)) {
                unpack(build.resolve("aars/test").resolve(name), build.resolve("test-classes"), null, null);
            }
        }
        packages.add("com.ixvera.base");
        packages.add("com.ixvera.select_photo");
        packages.remove("com.ixvera.MiSchoolIpad");

        Path gen = build.resolve("generated-sources/r");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of(args[2], "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[3],
                "-J", gen.toString(), "-F", build.resolve("app.ap_").toString(),
                "-S", project.resolve("src/main/res").toString()));
        // aapt gives the leftmost -S precedence, so src/main/res overrides library resources;
        // --auto-add-overlay lets library dirs add names the app lacks.
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println("aapt failed: " + rc);
            // aapt's exit code is passed on so the Maven build fails with it.
            System.exit(rc);
        }
    }

    private static List<String> names(Path dir) throws IOException {
        List<String> out = new ArrayList<>();
        if (!Files.isDirectory(dir)) return out;
        try (var s = Files.list(dir)) {
            // Sorted, so the unpack order and the -S order are the same on every run; a later AAR
            // overwrites same-named class files of an earlier one.
            s.map(f -> f.getFileName().toString()).filter(n -> n.endsWith(".aar")).sorted().forEach(out::add);
        }
        return out;
    }

    /** Unpacks one AAR: its jars into classes, its res into resOut. Returns its package, or null. */
    private static String unpack(Path aar, Path classes, Path resOut, List<String> resDirs) throws IOException {
        String pkg = null;
        boolean hasRes = false;
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unjar(read(zip), classes);
                } else if (n.equals("AndroidManifest.xml")) {
                    Matcher m = PACKAGE.matcher(new String(read(zip), StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                } else if (resOut != null && n.startsWith("res/")) {
                    byte[] data = read(zip);
                    // Only XML is rewritten, read as UTF-8; other res files are copied byte for
                    // byte.
                    if (n.endsWith(".xml")) data = rewrite(n, new String(data, StandardCharsets.UTF_8))
                            .getBytes(StandardCharsets.UTF_8);
                    Path out = resOut.resolve(n);
                    Files.createDirectories(out.getParent());
                    Files.write(out, data);
                    hasRes = true;
                }
            }
        }
        // Entry names keep their res/ prefix, so the directory handed to aapt is resOut/res, and
        // only when the AAR had any res entry.
        if (hasRes) resDirs.add(resOut.resolve("res").toString());
        return pkg;
    }

    /** aapt v1 knows neither aapt2's id form nor android:lStar (API 31). */
    private static String rewrite(String name, String xml) {
        if (name.startsWith("res/values")) {
            // <id name="x"/> becomes <item type="id" name="x"/>.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            if (xml.contains("android:lStar")) {
                xml = xml.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\"/>");
                // The local android_lStar attr is declared once, right after the opening resources
                // tag, and only in files that referenced android:lStar.
                xml = xml.replaceFirst("<resources([^>]*)>",
                        "<resources$1>\n<attr name=\"android_lStar\" format=\"float\"/>");
            }
        } else {
            // Outside values, android:lStar="..." attributes are dropped whole.
            xml = xml.replaceAll("android:lStar=\"[^\"]*\"", "");
        }
        return xml;
    }

    private static void unjar(byte[] jar, Path classes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Every jar carries its manifest at the same path; skipping it keeps jars from
                // overwriting each other's copy.
                if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
                Path out = classes.resolve(e.getName()).normalize();
                // Entries whose path normalizes outside the classes directory, such as ../x, are
                // not written.
                if (!out.startsWith(classes)) continue;
                Files.createDirectories(out.getParent());
                byte[] data = read(zip);
                Files.write(out, e.getName().endsWith(".class") ? jetify(data) : data);
            }
        }
    }

    /** The support classes SmartRefreshLayout's kernel 2.x (published with support-library names) names, and their androidx homes. */
    private static final String[][] SUPPORT_TO_ANDROIDX = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            // AppBarLayout lives in the material library, which no registry here serves; the kernel only
            // uses it after an instanceof check inside a catch-all, but the JVM verifier must load the
            // listener type it hands over, so that type is named as a JDK marker interface.
            {"android/support/design/widget/AppBarLayout$OnOffsetChangedListener", "java/util/EventListener"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/", "androidx/core/widget/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /** Returns the class file with its constant pool's names rewritten, or the same array if none is named. */
    static byte[] jetify(byte[] cls) throws IOException {
        // ISO-8859-1 maps each byte to exactly one char, so this search matches raw bytes; class
        // files naming no support package come back as the same array, untouched.
        if (!new String(cls, StandardCharsets.ISO_8859_1).contains("android/support/")) return cls;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());                 // magic
        out.writeInt(in.readInt());                 // minor, major
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Constant pool indices run from 1 to count-1, so count is one more than the number of
        // slots.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {                           // Utf8: names are ASCII, so a byte-wise replace is safe
                    byte[] b = new byte[in.readUnsignedShort()];
                    in.readFully(b);
                    String s = new String(b, StandardCharsets.ISO_8859_1);
                    // Replacements run in table order over the whole name, so the specific entries
                    // must come before their broader prefixes. If android/support/v4/view/ came
                    // first, ViewPager would become androidx/core/view/ViewPager. If AppBarLayout
                    // came first, the listener would keep its nested name under the material
                    // package.
                    for (String[] m : SUPPORT_TO_ANDROIDX) s = s.replace(m[0], m[1]);
                    b = s.getBytes(StandardCharsets.ISO_8859_1);
                    // Rewritten names differ in length, so the length prefix is recomputed; it
                    // must still fit in an unsigned short.
                    out.writeShort(b.length);
                    out.write(b);
                    break;
                }
                case 5: case 6: out.writeLong(in.readLong()); i++; break;   // Long, Double take two slots
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: out.writeInt(in.readInt());  // 3, 4, 9, 10, 11, 12, 17, 18
            }
        }
        // Everything after the pool refers to entries by index, and no index moves, so the rest is
        // copied byte for byte.
        in.transferTo(out);
        return bytes.toByteArray();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
