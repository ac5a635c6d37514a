#!/usr/bin/env bash
# The start: runs the API server replacement (stubs/server) as its own process, then the app in
# Robolectric (its host here) from the manifest's launcher, pointed at that server through the
# crewhealth.baseUrl setting, and prints what the screens show. Usage: bash scripts/start.sh [PORT]
set -euo pipefail
cd "$(dirname "$0")/.."
port=${1:-8443}
repo=${MAVEN_REPO:-$HOME/.m2/repository}
mvn -B -q test-compile            # the app, its resources and the server's TLS key store
java -cp "$repo/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar" stubs/server/apiserver/ApiServer.java "$port" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 1 100); do
  (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break
  sleep 0.2
done
mvn -B -q surefire:test -Dtest=AppStartTest -Dcrewhealth.baseUrl="https://localhost:$port" \
  -Dsurefire.failIfNoSpecifiedTests=false 2>&1 | grep -E 'screen shows|Tests run|FAIL|ERROR\]' || true
