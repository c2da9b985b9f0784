#!/usr/bin/env python3
"""Run by Maven (exec-maven-plugin, generate-sources). Stdlib only.

1. For every AAR Maven resolved (lists written by dependency:build-classpath):
   unzip classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes
   (test-only AARs such as androidx.test:monitor), so they are on every class path.
2. Copy each AAR's res/ into target/aar-res/NN-name/, filtered for the API-29
   framework that Debian's aapt 10 compiles against (see filter_res()).
3. aapt package: app res + library res -> R.java for the app package and every
   library package (--extra-packages), and target/aapt/resources.ap_ for Robolectric.

usage: android-res.py <basedir> <target-dir> <framework-res.apk>
"""
import io, os, re, shutil, subprocess, sys, zipfile

basedir, target, framework = sys.argv[1:4]
aar_dir = os.path.join(target, "aar")
res_out = os.path.join(target, "aar-res")
gen_r = os.path.join(target, "generated-sources", "r")
aapt_out = os.path.join(target, "aapt")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")


def read_list(name):
    p = os.path.join(aar_dir, name)
    if not os.path.exists(p):
        return []
    return [l.strip() for l in open(p).read().replace(":", "\n").splitlines() if l.strip()]


main_aars = read_list("aars-main.txt")
all_aars = read_list("aars-all.txt")
test_aars = [a for a in all_aars if a not in main_aars]

# ---- framework attrs known to API-29 aapt -------------------------------------------
fw_cache = os.path.join(target, "fw-attrs.txt")
if not os.path.exists(fw_cache):
    os.makedirs(target, exist_ok=True)
    dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    names = sorted(set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", dump)))
    open(fw_cache, "w").write("\n".join(names))
FW_ATTRS = set(open(fw_cache).read().split())

V_QUAL = re.compile(r"-v(\d+)$")
ANDROID_ATTR_USE = re.compile(r'\s+android:(\w+)\s*=\s*"[^"]*"')
ITEM_ANDROID = re.compile(r'<item\s+name="android:(\w+)"[^>]*?(/>|>.*?</item>)', re.S)
ATTR_DECL = re.compile(r'<attr\s+([^<>]*?)\s*/>')
ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)')
MACRO_DEF = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
MACRO_REF = re.compile(r'@macro/(\w+)')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
stats = {"dirs": 0, "items": 0, "attrs": 0, "styleables": 0, "macros": 0, "ids": 0, "dups": 0}
MACROS = {}


def collect_macros(res):
    for d in os.listdir(res):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(res, d)):
                for n, v in MACRO_DEF.findall(open(os.path.join(res, d, f), encoding="utf-8").read()):
                    MACROS[n] = v.strip()


def expand_macros(text):
    for _ in range(10):
        new = MACRO_REF.sub(lambda m: MACROS.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def fix_attr_decl(mo):
    """<attr .../> inside declare-styleable: framework attrs may not carry a format in aapt 1;
    framework attrs unknown to API 29 (e.g. android:lStar) become private attrs android_X so
    the R.styleable field name (Foo_android_X) that library code uses still exists."""
    body = mo.group(1)
    nm = re.search(r'name="android:(\w+)"', body)
    if not nm:
        return mo.group(0)
    if nm.group(1) in FW_ATTRS:
        return '<attr name="android:%s"/>' % nm.group(1)
    stats["styleables"] += 1
    return '<attr name="android_%s" format="float"/>' % nm.group(1)


def dedupe_styleable(mo):
    seen, out = set(), []
    for line in re.split(r'(?=<attr\b)', mo.group(2)):
        m = re.match(r'<attr\s+name="([^"]+)"\s*/>', line.strip())
        if m:
            if m.group(1) in seen:
                stats["dups"] += 1
                line = line[line.index("/>") + 2:]
            seen.add(m.group(1))
        out.append(line)
    return mo.group(1) + "".join(out) + mo.group(3)


def filter_res(src, dst):
    """Make newer AAR res digestible for aapt 1 + API-29 framework:
    - drop resource dirs qualified -v30 and up (they use newer framework resources);
    - drop style items / XML attributes naming android: attrs that API 29 lacks;
    - declare-styleable fixes (fix_attr_decl, duplicate entries removed);
    - aapt2-only syntax: <id name=x/> -> <item type=id>, <macro> expanded and removed."""
    for d in sorted(os.listdir(src)):
        m = V_QUAL.search(d)
        if m and int(m.group(1)) >= 30:
            stats["dirs"] += 1
            continue
        sd, dd = os.path.join(src, d), os.path.join(dst, d)
        os.makedirs(dd, exist_ok=True)
        for f in os.listdir(sd):
            sp, dp = os.path.join(sd, f), os.path.join(dd, f)
            if not f.endswith(".xml"):
                shutil.copyfile(sp, dp)
                continue
            text = open(sp, encoding="utf-8").read()

            def item(mo):
                if mo.group(1) in FW_ATTRS:
                    return mo.group(0)
                stats["items"] += 1
                return ""

            def attr(mo):
                if mo.group(1) in FW_ATTRS:
                    return mo.group(0)
                stats["attrs"] += 1
                return ""

            if "@macro/" in text:
                stats["macros"] += 1
                text = expand_macros(text)
            if d.startswith("values"):
                text = MACRO_DEF.sub("", text)
                text, n = ID_TAG.subn(lambda mo: '<item type="id" name="%s"/>' % mo.group(1), text)
                stats["ids"] += n
                text = ITEM_ANDROID.sub(item, text)
                # aapt 1 rejects fractions in <dimen>; same value as a typed item
                text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%)\s*</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = STYLEABLE.sub(lambda mo: dedupe_styleable(
                    re.match(r'(?s)(<declare-styleable\b[^>]*>)(.*)(</declare-styleable>)',
                             mo.group(1) + ATTR_DECL.sub(fix_attr_decl, mo.group(2)) + mo.group(3))), text)
            else:
                text = ANDROID_ATTR_USE.sub(attr, text)
                text = text.replace('"@id/', '"@+id/')  # aapt 1 has no forward @id references
            open(dp, "w", encoding="utf-8").write(text)


def unzip_jar_into(jar_bytes_or_path, dest):
    with zipfile.ZipFile(jar_bytes_or_path) as z:
        for n in z.namelist():
            if n.endswith("/") or n.startswith("META-INF/versions/") or n.endswith("module-info.class") \
                    or n in ("META-INF/MANIFEST.MF",) or n.endswith((".SF", ".RSA", ".DSA")):
                continue
            p = os.path.join(dest, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with z.open(n) as s, open(p, "wb") as o:
                shutil.copyfileobj(s, o)


shutil.rmtree(res_out, ignore_errors=True)
os.makedirs(res_out)
res_dirs, packages, pending = [], [], []
for i, aar in enumerate(all_aars):
    name = os.path.basename(aar)[:-4]
    dest = classes if aar in main_aars else test_classes
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for n in names:
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                unzip_jar_into(io.BytesIO(z.read(n)), dest)
        if "AndroidManifest.xml" in names:
            m = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8"))
            has_res = any(n.startswith("res/") and not n.endswith("/") for n in names)
            if m and has_res and aar in main_aars:
                tmp = os.path.join(target, "aar-unzip", name)
                shutil.rmtree(tmp, ignore_errors=True)
                for n in names:
                    if n.startswith("res/") and not n.endswith("/"):
                        z.extract(n, tmp)
                out = os.path.join(res_out, "%03d-%s" % (i, name))
                collect_macros(os.path.join(tmp, "res"))
                pending.append((os.path.join(tmp, "res"), out))
                res_dirs.append(out)
                if m.group(1) not in packages:
                    packages.append(m.group(1))

for src, out in pending:
    filter_res(src, out)
app_manifest = os.path.join(basedir, "src", "main", "AndroidManifest.xml")
app_pkg = re.search(r'package="([^"]+)"', open(app_manifest).read()).group(1)
# the in-house ads SDK (com.obrinex.ads) ships in the app and reads its resources through its own R
extra = [p for p in packages if p != app_pkg] + ["com.obrinex.ads"]
shutil.rmtree(gen_r, ignore_errors=True)
os.makedirs(gen_r)
os.makedirs(aapt_out, exist_ok=True)
os.makedirs(os.path.join(aapt_out, "assets"), exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--no-crunch", "--auto-add-overlay",
       "-M", app_manifest, "-S", os.path.join(basedir, "src", "main", "res")]
for d in res_dirs:
    cmd += ["-S", d]
app_assets = os.path.join(basedir, "src", "main", "assets")
if os.path.isdir(app_assets):
    cmd += ["-A", app_assets]
cmd += ["-I", framework, "-J", gen_r, "-F", os.path.join(aapt_out, "resources.ap_")]
if extra:
    cmd += ["--extra-packages", ":".join(extra)]
print("android-res: %d AARs (%d test-only), %d res dirs, filtered: %s" % (len(all_aars), len(test_aars), len(res_dirs), stats))
open(os.path.join(aapt_out, "aapt-command.txt"), "w").write(" ".join(cmd) + "\n")
r = subprocess.run(cmd, capture_output=True, text=True)
sys.stdout.write(r.stdout[-5000:])
sys.stderr.write(r.stderr[-20000:])
if r.returncode != 0:
    sys.exit("aapt failed (rc=%d); command in %s/aapt-command.txt" % (r.returncode, aapt_out))
shutil.copyfile(app_manifest, os.path.join(aapt_out, "AndroidManifest.xml"))
print("android-res: R.java for %s + %d library packages, %s" % (app_pkg, len(extra), os.path.join(aapt_out, "resources.ap_")))
