#!/usr/bin/env bash
# 解开 AAR (classes.jar 进 class path, res 交给 aapt), 再用 aapt 生成 R.java 和资源包,
# 并写出 Robolectric 读的 test_config.properties。由 pom.xml 在 generate-sources 调用。
set -euo pipefail
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=(-S src/main/res)
packages=()
unpack() { # $1 = aar, $2 = 类输出目录
  local name dir
  name=$(basename "$1" .aar); dir="$T/aar/$name"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2"
  done
  if [ "$2" = "$T/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 不认 <id name=".."/>, 也不认重新声明 android: 属性时带的 format
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i \
      -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr name="android:\([^"]*\)" format="[^"]*"/<attr name="android:\1"/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
for a in "$T"/aar-main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aar-test/*.aar; do
  [ -f "$T/aar-main/$(basename "$a")" ] || unpack "$a" "$T/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.example.administrator.bangya
PROPS
