#!/usr/bin/env bash
# The start: the stand-in server, then the app from its launcher screen under Robolectric (StartApp).
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/server.sh
mvn -B -q test -Dtest=StartApp 2>&1 | grep -v -e '^\[Robolectric\] WARN' -e 'Matching wrappers' -e '^\[0m'
