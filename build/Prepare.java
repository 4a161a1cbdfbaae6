// Build step run by pom.xml (java build/Prepare.java <target dir>): what Gradle's Android plugin does, on Maven.
// 1. unpacks each AAR listed in <target>/aars.txt and puts its classes.jar (and libs/*.jar) into <target>/classes;
// 2. rewrites the three aapt2 spellings that Debian's aapt v1 rejects in the AARs' res/ (ids declared as <id/>,
//    format= on android: attrs in a declare-styleable, @id/x used before any @+id/x);
// 3. links the app's and the AARs' resources with aapt against the framework-res.apk, writing R for the app and
//    every library package, and the resource APK;
// 4. writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Prepare {
    static final Pattern ID_USE = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
    static final Pattern ID_DECL = Pattern.compile("<item[^>]*type=\"id\"[^>]*name=\"([^\"]+)\"|<item[^>]*name=\"([^\"]+)\"[^>]*type=\"id\"");
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]).toAbsolutePath(), base = target.getParent();
        Path classes = Files.createDirectories(target.resolve("classes")), aars = target.resolve("aars");
        List<String> resDirs = new ArrayList<>(List.of(base.resolve("src/main/res").toString()));
        Set<String> packages = new TreeSet<>();
        for (String aar : Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator)) {
            if (aar.isEmpty()) continue;
            Path dir = aars.resolve(Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", ""));
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(Paths.get(aar), dir, n -> true);
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) patchRes(res);
                Files.createFile(dir.resolve(".done"));
            }
            List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
            if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
            for (Path jar : jars)
                if (Files.exists(jar)) unzip(jar, classes, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module"));
            Matcher m = PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find()) packages.add(m.group(1));
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
        }
        packages.remove("com.pelralia.home");
        // The app's own layouts use forward @id references too: declare those ids in a generated overlay.
        Path appIds = target.resolve("app-ids/res");
        writeIds(base.resolve("src/main/res"), appIds.resolve("values/aapt1_ids.xml"));
        resDirs.add(1, appIds.toString());

        Path rdir = target.resolve("generated-sources/r");
        Files.createDirectories(rdir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", rdir.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = Files.createDirectories(classes.resolve("com/android/tools")).resolve("test_config.properties");
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.pelralia.home\n");
    }

    static void unzip(Path zip, Path to, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void patchRes(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String text = Files.readString(f);
            String patched = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            if (!patched.equals(text)) Files.writeString(f, patched);
        }
        writeIds(res, res.resolve("values/aapt1_ids.xml"));
    }

    // Declares every id that the XML under res uses and no values file declares.
    static void writeIds(Path res, Path out) throws IOException {
        Set<String> used = new TreeSet<>(), declared = new HashSet<>();
        if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(f -> f.toString().endsWith(".xml") && !f.equals(out)).collect(Collectors.toList())) {
                String text = Files.readString(f);
                for (Matcher m = ID_USE.matcher(text); m.find(); ) used.add(m.group(1));
                for (Matcher m = ID_DECL.matcher(text); m.find(); ) declared.add(m.group(1) != null ? m.group(1) : m.group(2));
            }
        }
        used.removeAll(declared);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : used) xml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.createDirectories(out.getParent());
        Files.writeString(out, xml.append("</resources>\n").toString());
    }
}
