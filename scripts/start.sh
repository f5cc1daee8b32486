#!/usr/bin/env bash
# Starts the app under Robolectric: GalrovioApp from the manifest, then SplashActivity and the screen it
# routes to; prints the texts on the screen and writes target/start-screen.png.
# While a class of the start path is left out of the build, it prints which ones keep the start out.
set -euo pipefail
cd "$(dirname "$0")/.."
missing=0
for f in com/galrovio/galrovio/GalrovioApp.java com/galrovio/galrovio/activities/SplashActivity.java \
         app/injection/component/AppComponent.java; do
  if [ ! -f "src/main/java/$f" ] || grep -q "<exclude>$f</exclude>" pom.xml; then
    echo "left out of the build: $f"
    missing=1
  fi
done
if [ "$missing" = 1 ]; then
  echo "The start can't run yet: the files above don't compile (see README, 'What the build leaves out')."
  exit 1
fi
mvn -B -q -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false
