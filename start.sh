#!/bin/sh
# Builds the CoinsAPI stand-in and the plug-in, then runs a Spigot 1.8.8 server with both in target/server.
set -e
cd "$(dirname "$0")"
mvn -q -f stubs/pom.xml install
mvn -q package org.apache.maven.plugins:maven-dependency-plugin:3.6.1:build-classpath -Dmdep.outputFile=target/classpath
mkdir -p target/server/plugins
cp target/HalloweenSecret.jar target/server/plugins/
cd target/server
echo eula=true > eula.txt
printf 'online-mode=false\nserver-ip=127.0.0.1\n' > server.properties
exec java -cp "$(cat ../classpath)" org.bukkit.craftbukkit.Main --nojline
