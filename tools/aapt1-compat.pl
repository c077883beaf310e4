# Rewrites AAR resource XML that Debian's aapt v1 (API 29 framework) refuses.
# Called as: perl -0 -p -i aapt1-compat.pl framework-attrs.txt file.xml ...
BEGIN {
  my $list = shift @ARGV;
  open my $fh, '<', $list or die "$list: $!";
  local $/ = "\n";
  %known = map { s/\s+$//; ($_ => 1) } <$fh>;
}
# aapt2 syntax for ids in values
s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
# a format on an android: attr in a styleable redefines it
s{(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")}{$1$2}g;
s{(<attr\s+name="android:[^"]+")\s+format="[^"]*"}{$1}g;
# @id/x used before its @+id/x, outside values
s{"\@id/}{"\@+id/}g if $ARGV !~ m{/values[^/]*/};
# framework attributes newer than API 29
s{(<attr\s+name="android:(\w+)"\s*/>\s*)}{$known{$2} ? $1 : ''}ge;
s{(<item\s+name="android:(\w+)"[^>]*>[^<]*</item>\s*)}{$known{$2} ? $1 : ''}ge;
s{(\s+android:(\w+)="[^"]*")}{my ($all, $n) = ($1, $2); ($known{$n} || $n =~ /^(id|layout_\w+)$/) ? $all : ''}ge;
