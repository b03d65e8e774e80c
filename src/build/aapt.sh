#!/bin/bash
# Resource step of the Maven build, run by exec-maven-plugin in generate-sources from the project's
# base directory, after dependency:build-classpath has listed every AAR (in the local Maven repository) in target/aars.txt.
#  1. unzips each AAR into target/aar/; its classes.jar (and libs/*.jar) are unzipped into
#     target/classes, so javac, surefire and Robolectric see them like the project's own classes;
#  2. links src/main/res plus every AAR's res/ (and assets/) with Debian's aapt against API 29's
#     framework-res.apk into target/resources.ap_, writing R.java for the app's package and for
#     every library package into target/generated-sources/r (a source root, set in the pom);
#  3. writes com/android/tools/test_config.properties onto the test class path: that is how
#     Robolectric (binary resources) finds the manifest and the linked resources.
set -euo pipefail
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "aapt.sh: needs aapt and $FRAMEWORK: apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=${1:-$PWD/target}
MANIFEST=$PWD/src/main/AndroidManifest.xml
PROPS=$T/test-classes/com/android/tools/test_config.properties
# nothing changed since the last run: keep R.java as it is, so javac has nothing to redo
if [ -f "$PROPS" ] && cmp -s "$T/aars.txt" "$T/aar/aars.txt" &&
   [ -z "$(find src/main "$0" -newer "$T/resources.ap_" ! -path '*/java/*' | head -1)" ]; then
  exit 0
fi
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "${PROPS%/*}"
res=(-S src/main/res) assets=() pkgs=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -q "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
  done
  if [ -d "$d"/assets ]; then assets+=(-A "$d"/assets); fi
  if [ -d "$d"/res ] && [ -n "$(ls -A "$d"/res)" ]; then
    # what aapt2 accepts but aapt (v1) rejects: <id name=".."/> in values, a format="" on a
    # framework attr inside <declare-styleable>, and @id/x used before the @+id/x that defines it
    find "$d"/res -path '*/values*/*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    find "$d"/res -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res+=(-S "$d"/res)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -1)")
  fi
done
# where two define the same resource the first -S wins; --auto-add-overlay takes in the rest
aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cp "$T/aars.txt" "$T/aar/aars.txt"
cat > "$PROPS" <<EOP
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
EOP
