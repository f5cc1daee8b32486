#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks the classes of every AAR that Maven resolved (target/aars) into target/classes, where
   javac and the tests find them (Maven itself leaves AARs off the class path).
2. Compiles the app's resources with the AARs' resources using Debian's aapt against
   /usr/share/android-framework-res/framework-res.apk: target/resources.ap_ for Robolectric and the R
   classes (app and libraries) in target/generated-sources/r. aapt 1 knows the framework of API 29:
   library attributes of later APIs are left out of the copies it reads.
3. Writes com/android/tools/test_config.properties, which tells Robolectric where the manifest,
   resources and assets are.
4. Builds the stand-ins for the app's native libraries (stubs/native/<Name>.c) with gcc into
   target/native/lib<Name>.so for the machine it runs on; the tests get that directory as
   java.library.path (see the surefire argLine in pom.xml). The second argument is the JDK home
   (Maven's java.home), whose include/ has jni.h.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
target = os.path.abspath(sys.argv[1])
root = os.path.dirname(target)
main = os.path.join(root, 'src', 'main')
aars = os.path.join(target, 'aars')
classes = os.path.join(target, 'classes')
work = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')
os.makedirs(classes, exist_ok=True)


def framework_attrs():
    cache = os.path.join(target, 'framework-attrs.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], check=True,
                             stdout=subprocess.PIPE, text=True).stdout
        names = sorted(set(re.findall(r'android:attr/(\w+)', out)))
        with open(cache, 'w') as f:
            f.write('\n'.join(names))
    with open(cache) as f:
        return set(f.read().split())


def unknown(name, known):
    return name.startswith('android:') and name[8:] not in known


def dedupe_attrs(m):
    seen = set()

    def once(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        return a.group(0)
    return re.sub(r'<attr name="([^"]+)"\s*/>', once, m.group(0))


defined_local = set()


def local_attr(name, known):
    """A styleable's framework attribute of a later API becomes a local attr of the same R name
    (Styleable_android_name), which no layout sets: library code finds its index as on older devices."""
    if name in known:
        return '<attr name="android:%s"/>' % name
    if name in defined_local:
        return '<attr name="android_%s"/>' % name
    defined_local.add(name)
    return '<attr name="android_%s" format="float|integer|reference|color|dimension|boolean|string"/>' % name


def filter_xml(text, known, macros):
    """Drops what aapt 1 can't read: android: attributes newer than its framework, and macros."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:\w+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe_attrs, text, flags=re.S)
    text = re.sub(r'<macro\b[^>]*?(/>|>.*?</macro>)', '', text, flags=re.S)
    for _ in range(3):
        text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'"@id/', '"@+id/', text)
    text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: local_attr(m.group(1), known), text)
    text = re.sub(r'<attr name="(android:\w+)"[^/>]*>.*?</attr>',
                  lambda m: '' if unknown(m.group(1), known) else m.group(0), text, flags=re.S)
    text = re.sub(r'<item name="(android:\w+)"[^>]*>[^<]*</item>',
                  lambda m: '' if unknown(m.group(1), known) else m.group(0), text)
    text = re.sub(r'\s(android:(\w+))="[^"]*"',
                  lambda m: '' if m.group(2) not in known else m.group(0), text)
    text = re.sub(r'\?android:attr/(\w+)',
                  lambda m: m.group(0) if m.group(1) in known else '@null', text)
    return text


def unpack_aars():
    res_dirs, packages = [], []
    known = None
    shutil.rmtree(work, ignore_errors=True)
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith('.aar'):
            continue
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            entries = aar.namelist()
            for jar in [e for e in entries if e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar'))]:
                tmp = os.path.join(work, name + '.jar')
                os.makedirs(work, exist_ok=True)
                with open(tmp, 'wb') as f:
                    f.write(aar.read(jar))
                with zipfile.ZipFile(tmp) as z:
                    for e in z.namelist():
                        if e.endswith('.class'):
                            out = os.path.join(classes, e)
                            os.makedirs(os.path.dirname(out), exist_ok=True)
                            with open(out, 'wb') as f:
                                f.write(z.read(e))
                os.remove(tmp)
            res = [e for e in entries if e.startswith('res/') and not e.endswith('/')
                   and int((re.search(r'-v(\d+)/', e) or [0, 0])[1]) <= 29]
            if not res:
                continue
            manifest = aar.read('AndroidManifest.xml').decode('utf-8')
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            if known is None:
                known = framework_attrs()
            macros = {}
            for e in res:
                if '/values' in e and e.endswith('.xml'):
                    for m in re.finditer(r'<macro name="(\w+)">([^<]*)</macro>', aar.read(e).decode('utf-8')):
                        macros[m.group(1)] = m.group(2).strip()
            dest = os.path.join(work, name[:-4])
            for e in res:
                out = os.path.join(dest, e)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                data = aar.read(e)
                if e.endswith('.xml'):
                    data = filter_xml(data.decode('utf-8'), known, macros).encode('utf-8')
                with open(out, 'wb') as f:
                    f.write(data)
            res_dirs.append(os.path.join(dest, 'res'))
    return res_dirs, packages


def run_aapt(res_dirs, packages):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(main, 'AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', gen, '-F', os.path.join(target, 'resources.ap_'), '-S', os.path.join(main, 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(os.path.join(main, 'assets')):
        cmd += ['-A', os.path.join(main, 'assets'), '-0', 'mp3']
    packages = [p for p in dict.fromkeys(packages) if p != 'com.galrovio.galrovio']
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True)


def test_config():
    path = os.path.join(classes, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(main, 'AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % os.path.join(main, 'assets'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_custom_package=com.galrovio.galrovio\n')


def native_stubs():
    jdk = sys.argv[2] if len(sys.argv) > 2 else os.environ.get('JAVA_HOME', '')
    include = os.path.join(jdk, 'include')
    out = os.path.join(target, 'native')
    os.makedirs(out, exist_ok=True)
    for src in sorted(glob.glob(os.path.join(root, 'stubs', 'native', '*.c'))):
        lib = os.path.join(out, 'lib%s.so' % os.path.basename(src)[:-2])
        if os.path.exists(lib) and os.path.getmtime(lib) >= os.path.getmtime(src):
            continue
        subprocess.run(['gcc', '-shared', '-fPIC', '-I' + include, '-I' + os.path.join(include, 'linux'),
                        '-o', lib, src], check=True)


if __name__ == '__main__':
    res_dirs, packages = unpack_aars()
    run_aapt(res_dirs, packages)
    test_config()
    native_stubs()
