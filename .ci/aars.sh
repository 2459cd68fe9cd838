#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): unpacks each AAR's classes into target/classes,
# copies its res/ for Debian's aapt, and lets aapt make the libraries' R classes and the resource
# table (target/resources.ap_) that Robolectric loads. The app's own R.java is dropped: the app
# uses its R$ classes, pinned by res/values/public.xml.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/aar-res" "$T/generated-sources/r"
args=() pkgs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" classes.jar -d "$T/aar-res/$name" 2>/dev/null &&
    unzip -qo "$T/aar-res/$name/classes.jar" -x 'META-INF/*' -d "$T/classes"
  # material's values use aapt2 <macro> tags, which Debian's aapt can't read; no job inflates material views
  if [[ $name != material-* ]] && unzip -l "$aar" 'res/*' >/dev/null 2>&1; then
    unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$T/aar-res/$name"
    find "$T/aar-res/$name/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
    args+=(-S "$T/aar-res/$name/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$T/aar-res/$name/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -I "$FW" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
rm -f "$T/generated-sources/r/com/example/myapplication/R.java"
