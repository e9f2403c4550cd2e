#!/usr/bin/env bash
# Starts the app the way its users do, against the backend stand-in (stubs/BackendStub.java) and
# Debian's mosquitto on this machine, and drives it with the steps given as arguments:
#   ./run-example.sh "type viewId driver1" "type viewPassword 1111" "tap txtLogin" "tap txtConfirm" "wait 80"
# Screens are saved as PNGs under target/run-example/. Needs what .ci/run installs.
set -euo pipefail
cd "$(dirname "$0")"
port=${STUB_PORT:-8080}
started=()
trap 'kill "${started[@]}" 2>/dev/null || true' EXIT
up() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
if ! up "$port"; then mkdir -p target; java stubs/BackendStub.java "$port" > target/backend-stub.log 2>&1 & started+=($!); fi
if ! up 1883; then
    conf=$(mktemp)
    printf 'listener 1883 127.0.0.1\nallow_anonymous true\n' > "$conf"
    mosquitto -c "$conf" > /dev/null 2>&1 & started+=($!)
fi
for _ in $(seq 100); do up "$port" && up 1883 && break; sleep 0.2; done
steps=$(IFS=,; echo "$*")
rm -rf target/run-example
# Real draw traversals: frames are drawn as on a device, so views removed during a fade leave.
mvn -B -q test -Dtest=RunExample -Dsurefire.quiet=false "-Dsteps=$steps" -Drobolectric.useRealDrawTraversals=true \
    "-Dzalvavio.base_url=http://127.0.0.1:$port/api/driver/" "-Dzalvavio.mqtt_url=tcp://127.0.0.1:1883"
