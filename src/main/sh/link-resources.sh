#!/usr/bin/env bash
# Links the app's resource table, target/resources.ap_, with aapt2 (Debian's package aapt),
# every resource of R.java at the id that R.java gives it. Maven runs it from the project's folder
# once the AARs' res/ folders are unzipped under target/aar; $1 is the android-all jar, the framework.
set -euo pipefail
r=src/main/java/android/support/v7/d/R.java
out=target/res
mkdir -p "$out/placeholders/values"

# One stable id for each field of R, and a blank placeholder for each of its drawables;
# where a library brings the art, its overlay wins.
awk -v ids="$out/stable-ids.txt" -v placeholders="$out/placeholders/values/placeholders.xml" '
  BEGIN {print "<resources>" > placeholders}
  /static final class/ {type = $5}
  / int / {
    sub(";", "", $7)
    print "android.support.v7.d:" type "/" $5 " = " $7 > ids
    if (type == "drawable") print "    <drawable name=\"" $5 "\">#0000</drawable>" > placeholders
  }
  END {print "</resources>" > placeholders}' "$r"

aapt2 compile --dir src/main/res -o "$out/app.flata"
aapt2 compile --dir "$out/placeholders" -o "$out/placeholders.flata"
aapt2 compile --dir target/aar/support-compat/res -o "$out/support-compat.flata"
aapt2 compile --dir target/aar/appcompat-v7/res -o "$out/appcompat-v7.flata"
aapt2 link -o target/resources.ap_ -I "$1" --manifest src/main/AndroidManifest.xml \
  --stable-ids "$out/stable-ids.txt" --auto-add-overlay "$out/app.flata" "$out/placeholders.flata" \
  -R "$out/support-compat.flata" -R "$out/appcompat-v7.flata"
