/*
 * Prepares AAR dependencies for a plain Java build. Each archive is unpacked once, its jars are
 * extracted into the class output, and its resources are patched so aapt v1 accepts them. The
 * main-scope AARs then join a single aapt run, whose R.txt holds the app's final ids. writeR turns
 * those ids into one R class per library package found in the AARs' manifests, so aapt must
 * succeed before any library R is written.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * The build's helper (run by exec-maven-plugin in generate-sources), since Maven knows no AAR:
 * unpacks each AAR that maven-dependency-plugin copied into target/aars, puts its classes on the
 * class path (target/classes, or target/test-classes for test-only AARs), runs Debian's aapt over
 * the app's resources and the AARs' resources, and writes an R class for each library package
 * with the app's final ids.
 *
 * Arguments: project dir, build dir, framework-res.apk, the app's R packages joined by ':'.
 */
public class AarPrep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        String frameworkRes = args[2], rPackages = args[3];
        Path aars = target.resolve("aars"), unpacked = target.resolve("aar");
        // Names found only under aars/all count as test-only. The TreeSet keeps both the unpacking
        // and the -S arguments in a repeatable order.
        Set<String> main = new TreeSet<>(names(aars.resolve("main")));
        List<String> resDirs = new ArrayList<>();
        Map<String, Path> libraryRTxt = new LinkedHashMap<>();
        for (String name : new TreeSet<>(names(aars.resolve("all")))) {
            boolean test = !main.contains(name);
            // Example: foo.aar unpacks to target/aar/foo.
            Path dir = unpacked.resolve(name.replaceAll("\\.aar$", ""));
            Path classesOut = target.resolve(test ? "test-classes" : "classes");
            Path stamp = dir.resolve(".unpacked");
            // This block is skipped only when both markers exist, one in the unpack folder and one
            // in the class output, so wiping either folder forces a fresh unpack and copy.
            if (!Files.exists(stamp) || !Files.exists(classesOut.resolve(".aar-" + name))) {
                unzip(aars.resolve("all").resolve(name), dir);
                Files.createDirectories(classesOut);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                        for (Path p : ds) jars.add(p);
                    }
                }
                // Jar entries land straight in the class output, and a later jar overwrites
                // same-named files from an earlier one.
                for (Path jar : jars) unzip(jar, classesOut);
                // Runs only on a fresh unpack and works on the newly extracted copy, so resources
                // are never patched twice.
                if (Files.isDirectory(dir.resolve("res"))) fixResources(dir.resolve("res"));
                // The markers are written last, so a failure above leaves none and the next run
                // starts over.
                Files.writeString(stamp, name);
                Files.writeString(classesOut.resolve(".aar-" + name), name);
            }
            if (test) continue;
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
            Path manifest = dir.resolve("AndroidManifest.xml");
            Path rTxt = dir.resolve("R.txt");
            if (Files.exists(manifest) && Files.exists(rTxt)) {
                // Uses the first package attribute in the manifest text. An AAR without one, or
                // without R.txt, gets no R class.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) libraryRTxt.merge(m.group(1), rTxt, (a, b) -> a); // one R per package
            }
        }

        Path rOut = target.resolve("generated-sources/r");
        Path aaptOut = target.resolve("aapt");
        // Clearing the folder first keeps R classes of AARs that are no longer present out of the
        // compile.
        deleteTree(rOut);
        Files.createDirectories(rOut);
        Files.createDirectories(aaptOut);
        // aapt writes R classes under -J for the manifest package and for each --extra-packages
        // entry, and --output-text-symbols writes the R.txt that is read below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString());
        }
        cmd.addAll(List.of("-J", rOut.toString(), "--output-text-symbols", aaptOut.toString(),
                "-F", aaptOut.resolve("resources.ap_").toString(), "--extra-packages", rPackages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(aaptOut.resolve("R.txt"))) {
            // The limit of 4 keeps the spaces inside a styleable value. Example: "int id title
            // 0x7f080001" is stored under the key "id title" as "int 0x7f080001".
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        Set<String> own = new HashSet<>(Arrays.asList(rPackages.split(":")));
        for (Map.Entry<String, Path> e : libraryRTxt.entrySet()) {
            // Packages in rPackages already got their R class from aapt, and writing one here
            // would overwrite it.
            if (own.contains(e.getKey())) continue;
            writeR(e.getKey(), e.getValue(), ids, rOut);
        }
    }

    /** The library's resource names with the app's final ids. */
    static void writeR(String pkg, Path rTxt, Map<String, String> ids, Path out) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            // Library names with no entry in the app's table are dropped, and the app's Java type
            // and id are used, not the library's.
            String value = ids.get(f[1] + " " + f[2]);
            if (value == null) continue;
            String javaType = value.substring(0, value.indexOf(' '));
            String v = value.substring(value.indexOf(' ') + 1);
            types.computeIfAbsent(f[1], k -> new StringBuilder()).append("    public static final ")
                    .append(javaType).append(' ').append(f[2]).append(" = ")
                    .append(javaType.equals("int[]") ? "new int[]" + v : v).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        sb.append("}\n");
        // Package a.b.c is written to a/b/c/R.java.
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }

    /** aapt v1 lacks three aapt2-only forms; each has an exact v1 equivalent. */
    static void fixResources(Path res) throws IOException {
        try (var files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                String s = Files.readString(f, StandardCharsets.UTF_8), t = s;
                // Uses the name of the file's folder, so values-v21 counts as values and
                // layout-land counts as layout.
                String dir = f.getParent().getFileName().toString();
                if (dir.startsWith("values")) {
                    // Turns <id name="x"/> into <item type="id" name="x"/>. The next two lines
                    // drop format from android: attr declarations, whichever attribute comes
                    // first.
                    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                    t = t.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                }
                // Layout references to @id become @+id, so aapt creates the id itself.
                if (dir.startsWith("layout")) t = t.replaceAll("=\"@id/", "=\"@+id/");
                if (!t.equals(s)) Files.writeString(f, t, StandardCharsets.UTF_8);
            }
        }
    }

    static List<String> names(Path dir) throws IOException {
        List<String> out = new ArrayList<>();
        if (!Files.isDirectory(dir)) return out;
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.aar")) {
            for (Path p : ds) out.add(p.getFileName().toString());
        }
        return out;
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves the target folder, such as ../x, are
                // skipped.
                if (!out.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var s = Files.walk(dir)) {
            // Reverse order deletes children before their folders. A false return from delete is
            // ignored.
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }
}
