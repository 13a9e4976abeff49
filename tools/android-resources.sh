#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpack each AAR's classes into target/classes,
# generate R with Debian's aapt from the manifest, src/main/res and the AARs' res, and tell
# Robolectric where the linked resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

packages=(org.calderel.teleri.ui org.calderel.teleri.mc org.calderel.teleri.share org.calderel.teleri.core
          org.calderel.teleri.msg com.yunos.zebrax.zebracarpoolsdk com.cyderen.sdk.uikit com.cyderen.sdk.web
          com.alibaba.auth com.alibaba.security.biometrics)
res_args=(-S src/main/res)
for aar in "$target"/aars/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    out="$target/aar-res/$name"
    if [ ! -f "$out/.done" ] || [ "$aar" -nt "$out/.done" ]; then
        rm -rf "$out"; mkdir -p "$out"
        unzip -q -o "$aar" -d "$out"
        # Old aapt reads no <id name=".."/> shorthand.
        find "$out/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
        touch "$out/.done"
    fi
    if [ ! -f "$target/classes/.aars/$name" ]; then
        for jar in "$out"/classes.jar "$out"/libs/*.jar; do
            [ -f "$jar" ] && { unzip -qq -o "$jar" -x "META-INF/*" -d "$target/classes" || [ $? -eq 11 ]; }
        done
        mkdir -p "$target/classes/.aars" && touch "$target/classes/.aars/$name"
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
    # Libraries whose classes the code uses but whose own resources nothing reads: the picture
    # selector, and the support library (its classes serve the older screens; its resources would
    # clash with androidx's).
    case "$package" in com.luck.picture.lib|android.support.*|android.arch.*) continue ;; esac
    if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
        res_args+=(-S "$out/res")
        packages+=("$package")
    fi
done

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^$' | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$extra"

# The Kotlin classes with an ARouter @Route: javac hands them to the route processor by name.
grep -rl --include='*.kt' '@Route(' src/main/java | sed 's#^src/main/java/##; s#\.kt$##; s#/#.#g' > "$target/kotlin-routes.txt" || true

root=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=org.calderel.teleri
PROPS
