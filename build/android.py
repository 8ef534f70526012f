"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

Expands the AARs that maven-dependency-plugin copied to target/aar (their classes into target/classes,
Robolectric's own into target/test-classes), makes R and the resource apk with aapt, writes BuildConfig
from the name=value arguments, and tells Robolectric where the manifest and resources are.
"""
import glob, json, os, re, subprocess, sys, zipfile

target = os.path.abspath("target")
generated = os.path.join(target, "generated-sources", "android")


def expand(kind, classes):
    res, packages = [], []
    for aar in sorted(glob.glob(os.path.join(target, "aar", kind, "*.aar"))):
        out = os.path.join(target, "aar", "x", os.path.basename(aar)[:-4])
        zipfile.ZipFile(aar).extractall(out)
        for jar in glob.glob(os.path.join(out, "classes.jar")) + glob.glob(os.path.join(out, "libs", "*.jar")):
            zipfile.ZipFile(jar).extractall(classes)
        if glob.glob(os.path.join(out, "res", "*", "*")):
            res.append(os.path.join(out, "res"))
            with open(os.path.join(out, "AndroidManifest.xml")) as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    return res, packages


res, packages = expand("main", os.path.join(target, "classes"))
expand("test", os.path.join(target, "test-classes"))
os.makedirs(generated, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
           "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", "src/main/res"]
for folder in res:
    command += ["-S", folder]
command += ["--extra-packages", ":".join(packages), "-A", "src/main/assets", "-J", generated,
            "-F", os.path.join(target, "resources.ap_")]
subprocess.run(command, check=True)

fields = "".join("    public static final String %s = %s;\n" % (name, json.dumps(value))
                 for name, value in (argument.split("=", 1) for argument in sys.argv[1:]))
with open(os.path.join(generated, "com", "quavoto", "floordesign", "BuildConfig.java"), "w") as f:
    f.write("package com.quavoto.floordesign;\n\npublic final class BuildConfig {\n" + fields + "}\n")

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.quavoto.floordesign\n"
            % (os.path.abspath("src/main/AndroidManifest.xml"), os.path.join(target, "resources.ap_")))
