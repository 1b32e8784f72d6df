/*
 * The host's part (a stand-in for a device): the class list of an app's dex files, read with
 * dalvik.system.DexFile (ARouter finds its route, interceptor and service classes this way). Under
 * Robolectric the app's classes are on the run's class path, so entries() lists the class names of
 * its directories and jars, whatever dex path is given. robolectric.properties names this shadow.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(dalvik.system.DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        List<String> names = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path root = new File(entry).toPath();
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    files.forEach(f -> add(names, root.relativize(f).toString().replace(File.separatorChar, '/')));
                }
            } else if (Files.isRegularFile(root)) {
                try (ZipFile jar = new ZipFile(root.toFile())) {
                    jar.stream().forEach(e -> add(names, e.getName()));
                }
            }
        }
        return Collections.enumeration(names);
    }

    private static void add(List<String> names, String file) {
        if (file.endsWith(".class")) names.add(file.substring(0, file.length() - 6).replace('/', '.'));
    }

    @Implementation
    protected void close() {
    }
}
