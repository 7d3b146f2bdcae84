#!/usr/bin/env python3
"""Does for Maven what Android's Gradle plugin would: fetches each entry of main-deps.txt or
test-deps.txt alone, merges its classes (AARs too) into a class folder, and for main runs aapt,
which writes the R classes and the resource table that Robolectric reads.
Usage, from a module folder: android.py main|test CLASS_FOLDER"""
import io, re, subprocess, sys, zipfile
from pathlib import Path

mode, out = sys.argv[1], Path(sys.argv[2]).resolve()
here = Path(__file__).resolve().parent
target = Path('target').resolve()
libs = target / ('libs-' + mode)
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
OWN = ['ru.aldavik.android.core.feature.ui', 'ru.aldavik.navigator.features.home.nav',
       'ru.aldavik.navigator.features.search.nav', 'ru.aldavik.navigator.features.search.ui',
       'ru.aldavik.navigator.features.settings.ui']

if not (libs / 'done').exists():
    libs.mkdir(parents=True, exist_ok=True)
    deps = ''.join(
        f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
        f'<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
        '</exclusion></exclusions></dependency>'
        for g, a, v, t in (line.split(':') for line in (here / f'{mode}-deps.txt').read_text().split()))
    (libs / 'pom.xml').write_text('<project><modelVersion>4.0.0</modelVersion><groupId>libs</groupId>'
                                  f'<artifactId>libs</artifactId><version>1</version><dependencies>{deps}'
                                  '</dependencies></project>')
    subprocess.run(['mvn', '-q', '-B', '-f', str(libs / 'pom.xml'),
                    'org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy-dependencies',
                    '-DoutputDirectory=' + str(libs)], check=True)
    (libs / 'done').touch()

services, res_dirs, packages = {}, [], []
for lib in sorted(libs.glob('*.[aj]ar')):
    jars = [zipfile.ZipFile(lib)]
    if lib.suffix == '.aar':
        aar = jars.pop()
        jars = [zipfile.ZipFile(io.BytesIO(aar.read(n))) for n in aar.namelist()
                if n == 'classes.jar' or re.fullmatch(r'libs/[^/]+\.jar', n)]
        res = [n for n in aar.namelist() if n.startswith('res/') and not n.endswith('/')]
        if mode == 'main' and res:
            res_dir = target / 'aar-res' / lib.stem
            for n in res:
                data = aar.read(n)
                if n.endswith('.xml'):  # aapt 1 knows neither lStar (API 31) nor <id> tags
                    text = re.sub(r'\s*android:lStar="[^"]*"|<attr name="android:lStar"\s*/>', '',
                                  data.decode())
                    data = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text).encode()
                (res_dir / n).parent.mkdir(parents=True, exist_ok=True)
                (res_dir / n).write_bytes(data)
            res_dirs += ['-S', str(res_dir / 'res')]
        if 'R.txt' in aar.namelist() and aar.read('R.txt').strip():
            packages.append(re.search(rb'package="([^"]+)"', aar.read('AndroidManifest.xml')).group(1).decode())
    for jar in jars:
        for n in jar.namelist():
            if n.endswith('/') or n.startswith('META-INF/versions/'):
                continue
            if n.startswith('META-INF/services/'):
                services[n] = services.get(n, b'') + jar.read(n) + b'\n'
                continue
            (out / n).parent.mkdir(parents=True, exist_ok=True)
            (out / n).write_bytes(jar.read(n))
for n, data in services.items():
    (out / n).parent.mkdir(parents=True, exist_ok=True)
    (out / n).write_bytes(data)

app = here.parent / 'app' / 'src' / 'main'
if mode == 'main':
    gen = target / 'generated-sources' / 'r'
    gen.mkdir(parents=True, exist_ok=True)
    subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', str(app / 'AndroidManifest.xml'),
                    '-I', FRAMEWORK, '-J', str(gen), '-S', str(here.parent / 'features' / 'src' / 'main' / 'res'), *res_dirs,
                    '--extra-packages', ':'.join(packages + OWN), '-F', str(target / 'resources.ap_')], check=True)
else:
    config = out / 'com' / 'android' / 'tools' / 'test_config.properties'
    config.parent.mkdir(parents=True, exist_ok=True)
    config.write_text(f'android_merged_manifest={app / "AndroidManifest.xml"}\n'
                      f'android_resource_apk={here / "target" / "resources.ap_"}\n'
                      'android_custom_package=ru.aldavik.navigator\n')
