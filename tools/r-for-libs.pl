# Writes an R class for each library package, with the symbols of its own R.txt and the
# values that aapt gave them in the app's R.txt. Symbols the app's table lacks become 0 / {}.
# Usage: perl r-for-libs.pl app/R.txt out-dir pkg=lib/R.txt ...
use strict; use warnings;
my ($app, $out, @libs) = @ARGV;
my %val;
open my $fh, '<', $app or die "$app: $!";
while (<$fh>) { chomp; my ($t, $c, $n, $v) = split / /, $_, 4; $val{"$c/$n"} = $v; }
close $fh;
my %done;
for my $spec (@libs) {
  my ($pkg, $txt) = split /=/, $spec, 2;
  next if $done{$pkg}++;
  my %by;
  open my $in, '<', $txt or die "$txt: $!";
  while (<$in>) {
    chomp; my ($t, $c, $n, $v) = split / /, $_, 4; next unless defined $n;
    my $x = $val{"$c/$n"};
    if (!defined $x && $c eq 'styleable' && $n =~ /^(\w+)_android_(\w+)$/) { $x = $val{"$c/$1_$2"}; }
    $x = ($t eq 'int[]' ? '{ }' : '0') unless defined $x;
    push @{$by{$c}}, "    public static ".($t eq 'int[]' ? 'final int[]' : 'final int')." $n = $x;\n";
  }
  close $in;
  (my $dir = "$out/$pkg") =~ s{\.}{/}g;
  system('mkdir', '-p', $dir) == 0 or die;
  open my $o, '>', "$dir/R.java" or die;
  print $o "package $pkg;\n\npublic final class R {\n";
  for my $c (sort keys %by) { print $o "  public static final class $c {\n", @{$by{$c}}, "  }\n"; }
  print $o "}\n";
  close $o;
}
