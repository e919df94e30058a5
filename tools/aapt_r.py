#!/usr/bin/env python3
"""Run by Maven (exec-maven-plugin, generate-sources): build R.java and the resource APK
with Debian's aapt (v1), for this project and every AAR from tools/android_deps.py.

Outputs (under target/):
  generated-sources/r/**/R.java   R of com.fendavo.sdk and of every library package (--extra-packages)
  resources.ap_                   compiled resources + manifest (what Robolectric loads, binary mode)
  test-classes/com/android/tools/test_config.properties   tells Robolectric where they are
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
AAPT = os.environ.get("AAPT", "aapt")
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"

def sanitize(resdir):
    """aapt v1 (Android 10) does not know attributes added after API 29 (e.g. android:lStar, API 31).
    Drop them from the library resources; Robolectric never needs them on SDK 35 tests."""
    bad = re.compile(r'\s+android:(lStar)="[^"]*"')
    badattr = re.compile(r'\s*<attr name="android:(lStar)"\s*/>')
    baditem = re.compile(r'\s*<item name="android:(lStar)">[^<]*</item>')
    n = 0
    for dp, _, fs in os.walk(resdir):
        for f in fs:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(dp, f)
            s = open(p, encoding="utf-8").read()
            s2 = baditem.sub("", badattr.sub("", bad.sub("", s)))
            # AAPT2 shorthand <id name="x"/> -> aapt v1 form
            s2 = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s2)
            if s2 != s:
                open(p, "w", encoding="utf-8").write(s2); n += 1
    return n

def main():
    aars = []
    for lst in ("aars-main.txt", "aars-test.txt"):
        p = os.path.join(ROOT, ".aar-repo", lst)
        if not os.path.exists(p):
            raise SystemExit(f"{p} missing: run tools/android_deps.py first")
        aars += [l.strip() for l in open(p) if l.strip()]
    work = os.path.join(T, "aars")
    shutil.rmtree(work, ignore_errors=True)
    resdirs, pkgs, fixed = [], [], 0
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        d = os.path.join(work, name)
        with zipfile.ZipFile(aar) as z:
            members = [m for m in z.namelist() if m.startswith("res/") or m in ("AndroidManifest.xml", "R.txt")]
            z.extractall(d, members)
        man = os.path.join(d, "AndroidManifest.xml")
        pkg = ET.parse(man).getroot().get("package") if os.path.exists(man) else None
        rtxt = os.path.join(d, "R.txt")
        has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
        if pkg and has_r and pkg not in pkgs and pkg != "com.fendavo.sdk":
            pkgs.append(pkg)
        if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
            fixed += sanitize(os.path.join(d, "res"))
            resdirs.append(os.path.join(d, "res"))
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True); os.makedirs(gen)
    apk = os.path.join(T, "resources.ap_")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    cmd = [AAPT, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for r in resdirs:
        cmd += ["-S", r]
    if pkgs:
        cmd += ["--extra-packages", ":".join(pkgs)]
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout)
        raise SystemExit(f"aapt failed (exit {p.returncode})")
    cfgdir = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(cfgdir, exist_ok=True)
    with open(os.path.join(cfgdir, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\n"
                f"android_resource_apk={apk}\n"
                "android_custom_package=com.fendavo.sdk\n")
    print(f"aapt_r: {len(aars)} AARs, {len(resdirs)} res dirs ({fixed} files patched), R for {1+len(pkgs)} packages -> {apk}")

if __name__ == "__main__":
    main()
