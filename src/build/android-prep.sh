#!/usr/bin/env bash
# Run by antrun in initialize: fetch android-deps.txt (nested mvn), classes -> target/cp/{main,test}, aapt -> R.java + resources apk.
set -euo pipefail
: "${BASEDIR:?}" "${BUILD_DIR:?}" "${PKG:?}" "${FRES:?}" "${MVN:?}" "${REPO:?}"
command -v aapt >/dev/null && [ -f "$FRES" ] || { echo "apt-get install aapt android-framework-res" >&2; exit 1; }
L=$BASEDIR/src/build/android-deps.txt; A=$BUILD_DIR/android; F=$A/fetch; CP=$BUILD_DIR/cp
if [ ! -f "$A/fetched" ] || [ "$L" -nt "$A/fetched" ]; then
  rm -rf "$A" "$CP"; mkdir -p "$F" "$A/res" "$CP/main" "$CP/test"
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
    grep -v '^#' "$L" | while IFS=: read -r g a v t s; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done; echo '</dependencies></project>'; } > "$F/pom.xml"
  o=; [ "${OFFLINE:-}" != true ] || o=-o
  "$MVN" -q -B $o -Dmaven.repo.local="$REPO" -f "$F/pom.xml" -DoutputDirectory="$F" -Dmdep.prependGroupId \
    org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies
  grep -v '^#' "$L" | while IFS=: read -r g a v t s; do
    f=$F/$g.$a-$v.$t; o=$CP/${s:-main}/$g.$a
    if [ "$t" = jar ]; then cp "$f" "$o.jar"; continue; fi
    x=$A/aar/$g.$a; mkdir -p "$x"; unzip -qo "$f" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do [ ! -f "$j" ] || cp "$j" "$o-${j##*/}"; done
    [ -d "$x/res" ] && [ -s "$x/R.txt" ] || continue
    # Debian's aapt is aapt1 (API 29): rewrite aapt2-only <id name/>, drop android:lStar
    cp -r "$x/res" "$A/res/$g.$a"
    find "$A/res/$g.$a" -path '*/values*/*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>##g' {} +
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1 >> "$A/pkgs"
  done
  touch "$A/fetched"
fi
M=$BASEDIR/src/main/AndroidManifest.xml; T=$BASEDIR/src/test/AndroidManifest.xml; AP=$A/resources.ap_
if [ ! -f "$AP" ] || [ -n "$(find "$BASEDIR/src/main/res" "$M" "$T" "$A/fetched" -newer "$AP")" ]; then
  R=(-S "$BASEDIR/src/main/res"); for r in "$A"/res/*/; do R+=(-S "$r"); done
  G=$BUILD_DIR/generated-sources/aapt; rm -rf "$G"; mkdir -p "$G"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$M" "${R[@]}" -I "$FRES" -J "$G" \
    --extra-packages "$(grep -vx "$PKG" "$A/pkgs" | sort -u | paste -sd: -)"
  aapt package -f --auto-add-overlay --no-version-vectors -M "$T" "${R[@]}" -I "$FRES" -F "$AP"
fi
C=$BUILD_DIR/test-classes/com/android/tools; mkdir -p "$C"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' "$T" "$AP" "$PKG" > "$C/test_config.properties"
