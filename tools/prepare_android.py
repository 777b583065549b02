#!/usr/bin/env python3
# Build step run by maven-antrun before the compile: unpacks the AARs that dependency:copy
# fetched (their classes onto the class path, their res/ for linking), links the app's
# resources with Debian's aapt into R.java files and the resource apk Robolectric loads,
# and lays out the build set (buildset.txt) as the source root the compilers read.
import os, re, shutil, struct, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "selfie.photo.editor.photoeditor.collagemaker"
aars_dir = os.path.join(target, "aar-files")
unpacked = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")


def unzip_classes(jar, into):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            # .kotlin_module files let Kotlin find the libraries' top-level functions.
            if (name.endswith(".class") and not name.startswith("META-INF/")) \
                    or name.endswith(".kotlin_module"):
                z.extract(name, into)


def unpack(aar, classes_into):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    stamp = os.path.join(out, ".done")
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar) \
            and os.path.isdir(classes_into):
        return out
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            unzip_classes(jar, classes_into)
    mend_res(os.path.join(out, "res"))
    open(stamp, "w").close()
    return out


# Attributes newer than API 29, which aapt 10 does not know.
NEW_ATTRS = re.compile(r'android:(lStar|windowSplashScreen\w*|windowOptOutEdgeToEdgeEnforcement)\b')


def dedupe_styleable(block):
    seen = set()

    def keep(m):
        if m.group(1) in seen:
            return ""
        seen.add(m.group(1))
        return m.group(0)
    return re.sub(r'<attr\b[^>]*name="([^"]+)"[^>]*/>', keep, block.group(0))


def mend_res(res):
    if not os.path.isdir(res):
        return
    # aapt 10 has no <macro>: put each macro's value where it is used.
    macros = {}
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, f), encoding="utf-8").read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    for _ in range(5):
        macros = {k: re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], v) for k, v in macros.items()}
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        if re.search(r'-v(3\d|[4-9]\d)\b', folder):
            shutil.rmtree(path)  # for API levels that aapt 10 does not know
            continue
        for f in os.listdir(path):
            if not f.endswith(".xml"):
                continue
            p = os.path.join(path, f)
            text = open(p, encoding="utf-8").read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)].strip(), new)
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
            new = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>',
                         r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
            new = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', new)
            new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe_styleable, new, flags=re.S)
            if folder.startswith("values"):
                new = re.sub(r'\s*<item name="' + NEW_ATTRS.pattern + r'"[^>]*>[^<]*</item>', '', new)
                new = re.sub(r'\s*<item name="' + NEW_ATTRS.pattern + r'"[^>]*/>', '', new)
                new = re.sub(r'\s*<attr name="' + NEW_ATTRS.pattern + r'"\s*/>', '', new)
            else:
                new = re.sub(r'\s' + NEW_ATTRS.pattern + r'="[^"]*"', '', new)
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(p, "w", encoding="utf-8").write(new)


def packages_of(aar_dir):
    found = set()
    m = os.path.join(aar_dir, "AndroidManifest.xml")
    if os.path.exists(m):
        hit = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read())
        if hit:
            found.add(hit.group(1))
    jar = os.path.join(aar_dir, "classes.jar")
    if os.path.exists(jar):
        with zipfile.ZipFile(jar) as z:
            for name in z.namelist():
                if name.endswith(".class"):
                    for hit in re.finditer(rb'L?([a-z][\w/]*)/R\$[a-z]+', z.read(name)):
                        found.add(hit.group(1).decode().replace("/", "."))
    return found


def alias_dropped_attrs(gen):
    # Library code reads the styleable index of android:lStar, which aapt 10 can't link: give
    # it the index of the library's own lStar attribute in the same styleable.
    for root, _, files in os.walk(gen):
        for f in files:
            p = os.path.join(root, f)
            text = open(p, encoding="utf-8").read()
            extra = []
            for m in re.finditer(r'public static (?:final )?int (\w+)_lStar\s*=\s*(\w+);', text):
                if m.group(1).endswith("_android"):
                    continue
                name = m.group(1) + "_android_lStar"
                if name + "=" not in text.replace(" ", ""):
                    extra.append("        public static final int %s = %s;\n" % (name, m.group(2)))
            if extra:
                at = text.index("public static final class styleable")
                at = text.index("{", at) + 1
                text = text[:at] + "\n" + "".join(extra) + text[at:]
                open(p, "w", encoding="utf-8").write(text)


# The code loads animations by literal ids of type 0x01 (public.xml pins them there), but aapt 10
# aborts unless attr is type 0x01 ("First type is not attr!"). So aapt links the anims at a spare
# type id, and the linked table, the compiled XML and R.java then trade the two type ids.
ATTR_TYPE, SPARE_TYPE = 0x01, 0x15
REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)  # Res_value: reference, attribute, dynamic ones


def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (ATTR_TYPE, SPARE_TYPE):
        t = SPARE_TYPE if (v >> 16) & 0xff == ATTR_TYPE else ATTR_TYPE
        return (v & 0xff00ffff) | (t << 16)
    return v


def swap_word(buf, at):
    struct.pack_into("<I", buf, at, swap_id(struct.unpack_from("<I", buf, at)[0]))


def swap_value(buf, at):  # Res_value: size, res0, dataType, data
    if buf[at + 3] in REFERENCE_TYPES:
        swap_word(buf, at + 4)


def swap_package(buf, start, header, size):
    pool = start + struct.unpack_from("<I", buf, start + 268)[0]  # typeStrings
    offsets = pool + struct.unpack_from("<H", buf, pool + 2)[0]
    a, b = offsets + 4 * (ATTR_TYPE - 1), offsets + 4 * (SPARE_TYPE - 1)
    buf[a:a + 4], buf[b:b + 4] = buf[b:b + 4], buf[a:a + 4]
    struct.pack_into("<I", buf, pool + 16, struct.unpack_from("<I", buf, pool + 16)[0] & ~1)
    pos = start + header
    while pos < start + size:
        kind, head, length = struct.unpack_from("<HHI", buf, pos)
        if kind in (0x0201, 0x0202) and buf[pos + 8] in (ATTR_TYPE, SPARE_TYPE):
            buf[pos + 8] = SPARE_TYPE if buf[pos + 8] == ATTR_TYPE else ATTR_TYPE
        if kind == 0x0201:  # ResTable_type: offsets after the header, entries at entriesStart
            count, entries = struct.unpack_from("<II", buf, pos + 12)
            for i in range(count):
                off = struct.unpack_from("<I", buf, pos + head + 4 * i)[0]
                if off == 0xFFFFFFFF:
                    continue
                e = pos + entries + off
                esize, flags = struct.unpack_from("<HH", buf, e)
                if flags & 1:  # a bag: parent, count, then (name, value) pairs
                    swap_word(buf, e + 8)
                    m = e + esize
                    for _ in range(struct.unpack_from("<I", buf, e + 12)[0]):
                        swap_word(buf, m)
                        swap_value(buf, m + 4)
                        m += 12
                else:
                    swap_value(buf, e + esize)
        pos += length


def swap_table(buf):
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        kind, head, length = struct.unpack_from("<HHI", buf, pos)
        if kind == 0x0200:
            swap_package(buf, pos, head, length)
        pos += length


def swap_xml(buf):
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        kind, head, length = struct.unpack_from("<HHI", buf, pos)
        if kind == 0x0180:  # resource ids of the attribute names
            for at in range(pos + head, pos + length, 4):
                swap_word(buf, at)
        elif kind == 0x0102:  # start element: each attribute's typed value
            start, size, count = struct.unpack_from("<HHH", buf, pos + head + 8)
            for i in range(count):
                swap_value(buf, pos + head + start + i * size + 12)
        elif kind == 0x0104:  # CDATA
            swap_value(buf, pos + head + 4)
        pos += length


def swap_anim_and_attr(apk, gen):
    with zipfile.ZipFile(apk) as z:
        entries = [(info, bytearray(z.read(info))) for info in z.infolist()]
    with zipfile.ZipFile(apk + ".tmp", "w") as out:
        for info, data in entries:
            if info.filename == "resources.arsc":
                swap_table(data)
            elif info.filename.endswith(".xml") and data[:4] == b"\x03\x00\x08\x00":
                swap_xml(data)
            out.writestr(info, bytes(data))
    os.replace(apk + ".tmp", apk)
    ids = re.compile(r"0x7f(%02x|%02x)([0-9a-f]{4})" % (ATTR_TYPE, SPARE_TYPE))
    for root, _, files in os.walk(gen):
        for f in files:
            p = os.path.join(root, f)
            text = open(p, encoding="utf-8").read()
            new = ids.sub(lambda m: "0x%08x" % swap_id(int(m.group(0), 16)), text)
            if new != text:
                open(p, "w", encoding="utf-8").write(new)


def app_res():
    # The app's res/ as aapt links it: public.xml's anim ids at the spare type.
    src = os.path.join(base, "src", "main", "res")
    out = os.path.join(target, "app-res")
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(src, out)
    public = os.path.join(out, "values", "public.xml")
    text = open(public, encoding="utf-8").read()
    text = re.sub(r'(type="anim"[^>]*id="0x7f)%02x' % ATTR_TYPE, r"\g<1>%02x" % SPARE_TYPE, text)
    open(public, "w", encoding="utf-8").write(text)
    return out


def buildset():
    src = os.path.join(base, "src", "main", "java")
    out = os.path.join(target, "buildset")
    shutil.rmtree(out, ignore_errors=True)
    for line in open(os.path.join(base, "buildset.txt"), encoding="utf-8"):
        rel = line.split("#")[0].strip()
        if not rel:
            continue
        dest = os.path.join(out, rel)
        if os.path.lexists(dest):
            continue
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(os.path.join(src, rel), dest)


def main():
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    res_dirs, asset_dirs, packages = [], [], set()
    for f in sorted(os.listdir(aars_dir)):
        if not f.endswith(".aar"):
            continue
        test_only = f.startswith("monitor")
        d = unpack(os.path.join(aars_dir, f), test_classes if test_only else classes)
        if test_only:
            continue
        if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
            res_dirs.append(os.path.join(d, "res"))
        if os.path.isdir(os.path.join(d, "assets")):
            asset_dirs.append(os.path.join(d, "assets"))
        packages |= packages_of(d)
    packages -= {APP_PACKAGE, "android"}
    packages = sorted(p for p in packages if not p.startswith("android."))
    buildset()
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.apk")
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "--extra-packages", ":".join(packages), "-S", app_res()]
    for r in res_dirs:
        cmd += ["-S", r]
    # The app's assets merged with the AARs' (the icon font's among them); the app's win.
    assets = os.path.join(target, "merged-assets")
    shutil.rmtree(assets, ignore_errors=True)
    for a in [os.path.join(base, "src", "main", "assets")] + asset_dirs:
        if os.path.isdir(a):
            shutil.copytree(a, assets, dirs_exist_ok=True,
                            ignore=lambda d, names: [n for n in names if os.path.exists(
                                os.path.join(assets, os.path.relpath(os.path.join(d, n), a)))
                                and not os.path.isdir(os.path.join(d, n))])
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    alias_dropped_attrs(gen)
    swap_anim_and_attr(apk, gen)
    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


main()
