#!/usr/bin/env python3
"""The Android steps of the Maven build, run in generate-sources.

- unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes go into
  target/classes, its resources are compiled by aapt2;
- turns the first commit's R.java files into aapt2's stable-ids file, so every resource they name
  keeps its id;
- links the app's resources with the AARs' against Debian's framework-res.apk, writing the R classes
  of the app, of every library package and of the project's own modules; src/main/assets goes into
  the same resource APK, where AssetManager (Robolectric) finds it;
- writes com/android/tools/test_config.properties for Robolectric;
- builds the native stand-ins of stubs/native into target/native.
"""
import glob
import os
import re
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
TARGET = os.path.join(BASE, "target")
APP_PACKAGE = "com.bravavio.ac18pro"
MODULE_PACKAGES = ["com.framework.common_lib", "com.jalvolix.scheduletimeruler", "com.caltator",
                   "com.sj.sjsmartlink", "com.quarotec.txt2voicesynthesizer"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
AAPT2 = "aapt2"


def run(*cmd):
    subprocess.run(cmd, check=True)


# What Android's Jetifier does for libraries still built on the support library: their class
# references are moved to the androidx classes that replaced them.
JETIFIER = [
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/v4/content/ContextCompat", b"androidx/core/content/ContextCompat"),
    (b"android/support/v4/view/animation/FastOutSlowInInterpolator", b"androidx/interpolator/view/animation/FastOutSlowInInterpolator"),
    (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
    (b"android/support/v4/view/", b"androidx/core/view/"),
    (b"android/support/v4/widget/NestedScrollView", b"androidx/core/widget/NestedScrollView"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
    (b"android/support/design/widget/AppBarLayout", b"com/google/android/material/appbar/AppBarLayout"),
    (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
]


def jetify(data):
    """Rewrites the constant pool's UTF-8 entries of one class file by JETIFIER."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    pos, index = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + length]
            for old, new in JETIFIER:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


def unpack_aars(classes, flat):
    packages, flats = [], []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aar", name)
        stamp = os.path.join(out, ".unpacked")
        if not os.path.exists(stamp):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if entry.startswith("META-INF/") or entry.endswith("/"):
                                continue
                            data = z.read(entry)
                            if entry.endswith(".class") and b"android/support/" in data:
                                data = jetify(data)
                            target = os.path.join(classes, entry)
                            os.makedirs(os.path.dirname(target), exist_ok=True)
                            with open(target, "wb") as written:
                                written.write(data)
            open(stamp, "w").close()
        manifest = os.path.join(out, "AndroidManifest.xml")
        if os.path.exists(manifest):
            found = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if found and found.group(1) not in packages:
                packages.append(found.group(1))
        res = os.path.join(out, "res")
        if os.path.isdir(res) and any(os.scandir(res)):
            zipped = os.path.join(flat, name + ".zip")
            if not os.path.exists(zipped):
                run(AAPT2, "compile", "--dir", res, "-o", zipped)
            flats.append(zipped)
    return packages, flats


def r_files():
    return sorted(glob.glob(os.path.join(BASE, "src/main/r-ids/**/R.java"), recursive=True))


def value_names(res):
    """Resource names as R mangles them ('.' to '_'), mapped back to the names in the values files."""
    names = {}
    for xml in glob.glob(os.path.join(res, "values*", "*.xml")):
        for kind, name in re.findall(r'<(style|declare-styleable)\s+name="([^"]+)"', open(xml, encoding="utf-8").read()):
            names[name.replace(".", "_")] = name
    return names


def stable_ids(path, res):
    """Every int field of the first commit's R classes, and the attrs their styleable arrays hold."""
    ids, seen = [], set()
    styles = value_names(res)
    field = re.compile(r'(?:public\s+)?static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')
    array = re.compile(r'int\[\]\s+(\w+)\s*=\s*\{([^}]*)\}')
    for r in sorted(r_files(), key=lambda p: not p.endswith(APP_PACKAGE.replace(".", "/") + "/R.java")):
        kind = None
        arrays = {}
        for line in open(r, encoding="utf-8"):
            cls = re.search(r'static\s+final\s+class\s+(\w+)', line)
            if cls:
                kind = cls.group(1)
                continue
            if kind == "styleable":
                a = array.search(line)
                if a:
                    arrays[a.group(1)] = [int(v.strip(), 0) for v in a.group(2).split(",") if v.strip()]
                    continue
                f = field.search(line)
                if f:
                    for owner, values in arrays.items():
                        if f.group(1).startswith(owner + "_") and int(f.group(2), 0) < len(values):
                            attr = f.group(1)[len(owner) + 1:]
                            value = values[int(f.group(2), 0)]
                            if value >> 24 == 0x7f and not attr.startswith("android_"):
                                ids.append(("attr", attr, value))
                continue
            f = field.search(line)
            if kind and f:
                name = f.group(1)
                if kind == "style":
                    name = styles.get(name)
                    if name is None:
                        continue
                ids.append((kind, name, int(f.group(2), 0)))
    lines, used = [], set()
    for kind, name, value in ids:
        if (kind, name) in seen or value in used:
            continue
        seen.add((kind, name))
        used.add(value)
        lines.append("%s:%s/%s = 0x%08x\n" % (APP_PACKAGE, kind, name, value))
    with open(path, "w") as out:
        out.writelines(lines)


def link(flats, packages):
    res = os.path.join(BASE, "src/main/res")
    android = os.path.join(TARGET, "android")
    app_flat = os.path.join(android, "flat", "app.zip")
    if os.path.exists(app_flat):
        os.remove(app_flat)
    run(AAPT2, "compile", "--dir", res, "-o", app_flat)
    ids = os.path.join(android, "stable-ids.txt")
    stable_ids(ids, res)
    gen = os.path.join(TARGET, "generated-sources", "r")
    extra = [p for p in packages + MODULE_PACKAGES if p != APP_PACKAGE]
    apk = os.path.join(android, "resources.apk")
    cmd = [AAPT2, "link", "-I", FRAMEWORK, "--manifest", os.path.join(BASE, "src/main/AndroidManifest.xml"),
           "-o", apk, "--java", gen, "--auto-add-overlay", "--stable-ids", ids, "--no-version-vectors",
           "--extra-packages", ":".join(extra)]
    for f in flats:
        cmd += ["-R", f]
    cmd += ["-R", app_flat]
    # The app's assets (e.g. the icon font the LAN device and disk calculator screens load).
    assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    run(*cmd)
    config = os.path.join(TARGET, "classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write("android_merged_manifest=%s\n" % os.path.join(BASE, "src/main/AndroidManifest.xml"))
        out.write("android_resource_apk=%s\n" % apk)
        out.write("android_custom_package=%s\n" % APP_PACKAGE)


def natives():
    out = os.path.join(TARGET, "native")
    os.makedirs(out, exist_ok=True)
    java_home = os.environ.get("JAVA_HOME") or os.path.dirname(os.path.dirname(os.path.realpath(
        subprocess.run(["which", "javac"], capture_output=True, text=True).stdout.strip())))
    for c in sorted(glob.glob(os.path.join(BASE, "stubs", "native", "*.c"))):
        lib = os.path.join(out, "lib%s.so" % os.path.basename(c)[:-2])
        run("gcc", "-shared", "-fPIC", "-O1", "-I", os.path.join(java_home, "include"),
            "-I", os.path.join(java_home, "include", "linux"), "-o", lib, c)


def main():
    classes = os.path.join(TARGET, "classes")
    flat = os.path.join(TARGET, "android", "flat")
    os.makedirs(flat, exist_ok=True)
    os.makedirs(classes, exist_ok=True)
    packages, flats = unpack_aars(classes, flat)
    link(flats, packages)
    natives()


if __name__ == "__main__":
    main()
