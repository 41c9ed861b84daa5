#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): the compiled source copy, the apk resources and the R classes.

1. Copies src/main/java and src/test/java to target/src-main and target/src-test, less the paths given
   after --exclude (the pom's exclude list).
2. Copies each AAR's res/ and fixes what Debian's aapt1 can't read (newer qualifiers and attrs, macros).
3. Pins the app's resource ids to the committed R.java with a generated public.xml (every R.id is declared).
4. Runs aapt over the manifest, src/main/res, src/main/assets and the AAR resources into target/resources.ap_.
5. Writes each AAR package's R class from aapt's R.txt under target/generated-sources/r (the app keeps its
   committed R), and test_config.properties so that Robolectric finds the apk and manifest."""
import collections, glob, os, re, shutil, subprocess, sys

root, target = sys.argv[1], sys.argv[2]
excludes = [e.rstrip('/') for a in sys.argv[4:] for e in a.split()] if len(sys.argv) > 3 and sys.argv[3] == '--exclude' else []
APP = 'com.telsarel.ai.app'
FW = '/usr/share/android-framework-res/framework-res.apk'
java_root = os.path.join(root, 'src/main/java')
res_root = os.path.join(root, 'src/main/res')

# 1. the compiled source copies (main and test)
def excluded(rel):
    return any(rel == e or rel.startswith(e + '/') for e in excludes)
for tree, copy in (('src/main/java', 'src-main'), ('src/test/java', 'src-test')):
    copy = os.path.join(target, copy)
    shutil.rmtree(copy, ignore_errors=True)
    os.makedirs(copy)
    for d, _, files in os.walk(os.path.join(root, tree)):
        for f in files:
            src = os.path.join(d, f)
            if excluded(os.path.relpath(src, root)):
                continue
            dst = os.path.join(copy, os.path.relpath(src, os.path.join(root, tree)))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)

# 2. AAR resources, fixed for aapt1 (API 29 framework)
fw_attrs = set(re.findall(r'android:attr/(\w+):', subprocess.run(
    ['aapt', 'dump', 'resources', FW], capture_output=True, text=True, check=True).stdout))
aar_res = []
for d in sorted(glob.glob(os.path.join(target, 'aars/*/'))):
    res = os.path.join(d, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    fixed = os.path.join(target, 'aar-res', os.path.basename(d.rstrip('/')))
    aar_res.append(fixed)
    stamp = os.path.join(fixed, '.fixed')
    if os.path.exists(stamp):
        continue
    shutil.rmtree(fixed, ignore_errors=True)
    for sub in os.listdir(res):
        m = re.search(r'-v(\d+)', sub)
        if m and int(m.group(1)) >= 30:
            continue
        shutil.copytree(os.path.join(res, sub), os.path.join(fixed, sub))
    macros = {}
    for f in glob.glob(fixed + '/values*/*.xml'):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    def expand(v):
        return re.sub(r'@macro/(\w+)', lambda m: expand(macros[m.group(1)]), v)
    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    def known(m):
        return m.group(0) if m.group(1) in fw_attrs else ''
    for f in glob.glob(fixed + '/*/*.xml'):
        t = o = open(f, encoding='utf-8').read()
        t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = expand(t)
        if '/values' in f:
            t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, t, flags=re.S)
            t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
            t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', t)
            t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            t = re.sub(r'<attr name="android:(\w+)"\s*/>', known, t)
            t = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', known, t)
        else:
            t = re.sub(r'"@id/', '"@+id/', t)
            t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in fw_attrs or m.group(1) in ('id',) else '', t)
        if t != o:
            open(f, 'w', encoding='utf-8').write(t)
    open(stamp, 'w').close()

# 3. ids pinned to the committed R.java
committed = collections.OrderedDict()
kind = None
for line in open(os.path.join(java_root, 'com/telsarel/ai/app/R.java'), encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
    m = re.match(r'\s*public static final int (\w+) = (\d+);', line)
    if m:
        committed[(kind, m.group(1))] = int(m.group(2))
present = {}
for f in glob.glob(res_root + '/*/*'):
    sub = os.path.basename(os.path.dirname(f))
    kind = sub.split('-')[0]
    if kind == 'values':
        for m in re.finditer(r'<(string|color|dimen|style|integer|bool|string-array|integer-array|array|item)\b([^>]*?)\bname="([^"]+)"', open(f, encoding='utf-8').read()):
            tag, attrs, name = m.groups()
            t = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
            if tag == 'item':
                mt = re.search(r'type="(\w+)"', attrs)
                if not mt:
                    continue
                t = mt.group(1)
            present[(t, name.replace('.', '_'))] = name
    else:
        name = os.path.basename(f).split('.')[0]
        present[(kind, name)] = name
gen = os.path.join(target, 'generated-res')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen + '/values')
with open(gen + '/values/ids.xml', 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, n) in committed:
        if t == 'id':
            out.write(f'  <item type="id" name="{n}"/>\n')
    out.write('</resources>\n')
with open(gen + '/values/public.xml', 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, n), v in committed.items():
        if t == 'id' or (t, n) in present:
            out.write(f'  <public type="{t}" name="{present.get((t, n), n)}" id="0x{v:08x}"/>\n')
    out.write('</resources>\n')

# 4. aapt
manifest = os.path.join(target, 'AndroidManifest.xml')
open(manifest, 'w', encoding='utf-8').write(
    open(os.path.join(root, 'src/main/AndroidManifest.xml'), encoding='utf-8').read().replace('${applicationId}', APP))
symbols = os.path.join(target, 'aapt-symbols')
junk = os.path.join(target, 'aapt-r')
os.makedirs(symbols, exist_ok=True)
os.makedirs(junk, exist_ok=True)
apk = os.path.join(target, 'resources.ap_')
cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', manifest, '-S', res_root, '-S', gen]
for d in aar_res:
    cmd += ['-S', d]
assets = os.path.join(root, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
cmd += ['-I', FW, '-J', junk, '--output-text-symbols', symbols, '-F', apk]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode:
    sys.exit('aapt failed:\n' + r.stderr)

# 5. library R classes and Robolectric's config
full = collections.OrderedDict()
for l in open(os.path.join(symbols, 'R.txt')):
    m = re.match(r'^(int\[\]|int) (\w+) (\w+) (.*)$', l.rstrip('\n'))
    full[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
rdir = os.path.join(target, 'generated-sources/r')
shutil.rmtree(rdir, ignore_errors=True)
def write_r(pkg, keys, local, extra):
    d = os.path.join(rdir, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    bytype = collections.OrderedDict()
    for k in keys:
        bytype.setdefault(k[0], []).append(k)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n')
        for t, ks in bytype.items():
            f.write(f'  public static final class {t} {{\n')
            for k in ks:
                jt, v = extra.get(k) or full[k]
                if jt == 'int[]' and k[1] in local:
                    v = '{ ' + ', '.join(local[k[1]]) + ' }'
                f.write(f'    public static final {jt} {k[1]} = {v};\n')
            f.write('  }\n')
        f.write('}\n')
done = {APP}
for d in sorted(glob.glob(os.path.join(target, 'aars/*/'))):
    mf = os.path.join(d, 'AndroidManifest.xml')
    rt = os.path.join(d, 'R.txt')
    if not os.path.exists(mf):
        continue
    pkg = re.search(r'package="([^"]+)"', open(mf, encoding='utf-8').read()).group(1)
    if pkg in done or os.path.exists(os.path.join(java_root, *pkg.split('.'), 'R.java')):
        continue
    done.add(pkg)
    want = set()
    if os.path.exists(rt):
        for l in open(rt):
            m = re.match(r'^(int\[\]|int) (\w+) (\w+) ', l)
            if m:
                want.add((m.group(2), m.group(3)))
    keys = [k for k in full if k in want]
    # a styleable index whose attr aapt1 dropped (API > 29) points at an id that never matches
    local, extra = {}, {}
    for k in sorted(k for k in want if k not in full and k[0] == 'styleable'):
        arr = max((a for (t, a) in full if t == 'styleable' and full[(t, a)][0] == 'int[]' and k[1].startswith(a + '_')), key=len, default=None)
        if arr is None:
            continue
        vals = local.setdefault(arr, [v.strip() for v in full[('styleable', arr)][1].strip('{} ').split(',') if v.strip()])
        vals.append(hex(0x7ffffff0 + len(vals) % 16))
        extra[k] = ('int', str(len(vals) - 1))
    write_r(pkg, keys + list(extra), local, extra)
cfg = os.path.join(target, 'test-classes/com/android/tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
    f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n'
            f'android_merged_assets={assets}\nandroid_custom_package={APP}\n')
