#!/usr/bin/env bash
# Maven resolves version conflicts by "nearest wins"; Gradle (which built and tested the AARs) by "highest wins".
# This lists every artifact where Maven picked a LOWER version than some dependency path asks for, as a
# <dependencyManagement> snippet to paste into the pom. Re-run until it prints nothing (a raised version
# can bring new transitive conflicts). Usage, in the project directory:  bash src/build/gradle-like-versions.sh
set -euo pipefail
mvn -B -q dependency:tree -Dverbose -DoutputFile=/dev/stdout \
 | sed -E 's/^[| +\\-]*//; s/^\(//' \
 | awk '
   { split($1, c, ":"); if (length(c) < 5) next
     key = c[1] ":" c[2] ":" c[3]; v = c[4]
     if ($0 ~ /omitted for conflict with/) want[key] = want[key] " " v
     else if ($0 !~ /omitted for/) chosen[key] = v }
   END { for (k in want) if (k in chosen) print k, chosen[k], want[k] }' \
 | while read -r key chosen wants; do
     max=$(printf '%s\n' "$chosen" $wants | sort -V | tail -1)
     [ "$max" = "$chosen" ] && continue
     IFS=: read -r g a t <<<"$key"
     typ=""; [ "$t" != jar ] && typ="<type>$t</type>"
     echo "      <dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$max</version>$typ</dependency><!-- maven picked $chosen -->"
   done | sort
