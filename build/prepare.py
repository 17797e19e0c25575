#!/usr/bin/env python3
"""Android steps that Maven lacks, run in generate-sources (see pom.xml).

1. Unzips the AARs that maven-dependency-plugin copied: their jars go into target/classes
   (test AARs into target/test-classes), their res/ is copied and made readable by aapt 1.
2. Runs Debian's aapt: the app's R.java, target/R.txt and the resources apk target/resources.ap_.
3. Writes an R.java for each library package with that library's symbols and the app's ids.
4. Writes Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
APP_PACKAGE = "com.alvolor.language.all.speech.text.gpt"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
GEN = os.path.join(T, "generated-sources", "r")


def fix_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r"<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def fix_res(res_dir, macros):
    for d in glob.glob(os.path.join(res_dir, "*")):
        if re.search(r"-v3\d(-|$)", os.path.basename(d)):
            shutil.rmtree(d)
    for path in glob.glob(os.path.join(res_dir, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        orig = text
        folder = os.path.basename(os.path.dirname(path))
        if folder.startswith("values"):
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            text = fix_values(text)
        if folder.startswith("layout"):
            text = text.replace('"@id/', '"@+id/')
        if text != orig:
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)


def expand_macros(res_dirs, macros):
    if not macros:
        return
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, "*", "*.xml")):
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def unpack_aars(kind, classes_dir):
    """Returns [(package, res_dir or None, r_txt path or None)] for the AARs of one kind."""
    out = []
    aars = sorted(glob.glob(os.path.join(T, "aars", kind, "*.aar")))
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(T, "aar", name)
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar"))
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if member.endswith("module-info.class") or member.startswith("META-INF/versions/"):
                            continue
                        z.extract(member, classes_dir)
        package = None
        manifest = os.path.join(dest, "AndroidManifest.xml")
        if os.path.exists(manifest):
            with open(manifest, encoding="utf-8") as f:
                m = re.search(r'package="([^"]+)"', f.read())
                package = m.group(1) if m else None
        res = os.path.join(dest, "res")
        r_txt = os.path.join(dest, "R.txt")
        out.append((package, res if os.path.isdir(res) and os.listdir(res) else None,
                    r_txt if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0 else None))
        os.remove(aar)
    return out


def read_symbols(path):
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(package, r_txt, app_symbols):
    lib = read_symbols(r_txt)
    by_type = {}
    for (rtype, name) in lib:
        if (rtype, name) in app_symbols:
            by_type.setdefault(rtype, []).append((name,) + app_symbols[(rtype, name)])
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        for name, jtype, value in sorted(by_type[rtype]):
            lines.append("    public static final %s %s = %s;" % (jtype, name, value))
        lines.append("  }")
    lines.append("}")
    d = os.path.join(GEN, *package.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write("\n".join(lines) + "\n")


def main():
    classes = os.path.join(T, "classes")
    test_classes = os.path.join(T, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    libs = unpack_aars("main", classes)
    unpack_aars("test", test_classes)
    macros = {}
    res_dirs = [res for _, res, _ in libs if res]
    for res in res_dirs:
        fix_res(res, macros)
    expand_macros(res_dirs, macros)

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-I", FRAMEWORK,
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src", "main", "res")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-J", GEN, "--output-text-symbols", T, "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)

    app_symbols = read_symbols(os.path.join(T, "R.txt"))
    done = {APP_PACKAGE}
    for package, _, r_txt in libs:
        if package and r_txt and package not in done:
            done.add(package)
            write_library_r(package, r_txt, app_symbols)

    config = os.path.join(test_classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    sys.exit(main())
