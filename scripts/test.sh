#!/usr/bin/env bash
# 装好构建要的 Debian 包 (aapt, android-framework-res, unzip, python3), 再构建并跑测试 (参数交给 mvn, 如 -Dtest=...)
set -e
cd "$(dirname "$0")/.."
need=""
for p in aapt android-framework-res unzip; do
  dpkg -s "$p" >/dev/null 2>&1 || need="$need $p"
done
command -v python3 >/dev/null || need="$need python3"
if [ -n "$need" ]; then
  sudo=""
  [ "$(id -u)" = 0 ] || sudo=sudo
  $sudo apt-get update
  $sudo apt-get install -y $need
fi
mvn -B test "$@"
