#!/usr/bin/env bash
# Starts the program under Robolectric from its launcher activity and follows the given taps:
#   ./start.sh [TAP ...]   TAP = a view's id name or visible text, or ID=TEXT to type into a field.
# Each screen's activity and visible texts are printed; PNGs go to target/screens/.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
printf '%s\n' "$@" > target/taps.txt
rm -rf target/screens
mvn -q -ntp test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
