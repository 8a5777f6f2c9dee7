#!/bin/sh
# Makes the self-signed certificate of the local stub server (stubs/server) for every host the
# code names, and a trust store holding it for the JVM that runs the app. $1 = output folder.
set -e
out=$1
hosts=$(grep -v '^#' "$(dirname "$0")/hosts" | awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}')
rm -f "$out/stub-server.p12" "$out/stub-trust.p12" "$out/stub.cer"
keytool -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub.example \
  -ext "SAN=$hosts" -keystore "$out/stub-server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias stub -keystore "$out/stub-server.p12" -storepass changeit -file "$out/stub.cer"
keytool -importcert -noprompt -alias stub -file "$out/stub.cer" -keystore "$out/stub-trust.p12" -storetype PKCS12 -storepass changeit
